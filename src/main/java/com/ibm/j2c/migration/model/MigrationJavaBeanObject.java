package com.ibm.j2c.migration.model;

import java.util.ArrayList;

/**
 * The MigrationJavaBeanObject provides access to the
 * methods for a generated java bean.
 */
public class MigrationJavaBeanObject extends MigrationJavaInterfaceObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private ArrayList methods_; // an array list of MigrationMethod objects

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationJavaBeanObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Add the new method.
	 * @param newMethod MigrationMethod
	 */
	public void addMethod(MigrationMethodObject newMethod) {
		// The list is created on the first add. A method already present (by equals) is not added
		// again.
		if (methods_ == null) methods_ = new ArrayList(6);
		if (methods_.indexOf(newMethod) == -1) methods_.add(newMethod);
	}

	/**
	 * Replace the methods with newMethods.
	 * @param newMethods ArrayList the MigrationMethodObjects 
	 */
	public void addMethods(ArrayList newMethods) {
		// The old list is emptied before it is replaced, so anyone still holding it sees it empty.
		// The new list is stored as given, not copied.
		if (methods_ != null) methods_.clear();
		methods_ = newMethods;
	}

	/**
	 * Return the children
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		// Null when no method has been added or set.
		if (methods_ != null) return methods_.toArray();
		return null;
	}

	/**
	 * Return the migratio method objects.
	 * @return MigrationMethodObject[]
	 */
	public MigrationMethodObject[] getMethods() {
		// At least one addMethod or addMethods call must come first, because methods_ is null
		// before that. Every element must be a MigrationMethodObject or the cast throws.
		MigrationMethodObject[] objs = new MigrationMethodObject[methods_.size()];
		for (int i=0; i<methods_.size(); i++)
			objs[i] = (MigrationMethodObject)methods_.get(i);
		return objs;
	}
}
