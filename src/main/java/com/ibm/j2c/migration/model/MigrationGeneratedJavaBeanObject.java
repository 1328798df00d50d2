package com.ibm.j2c.migration.model;

/**
 * The MigrationGeneratedJavaBeanObject provides access to a generated
 * java bean or data binding.
 */
public class MigrationGeneratedJavaBeanObject extends MigrationJavaInterfaceObject   {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private int type_; // 1 = java bean, 2 = data binding

	// -------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------- 

	/**
	 * Constructor.
	 */
	public MigrationGeneratedJavaBeanObject() {
		// The type starts at 0, which is neither 1 nor 2. MigrationGeneratedBeansObject.addBean
		// overwrites it with the container's type, which may be -1.
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// ------------------------------------------------------------------------- 


	/**
	 * Set the type of generated object. Acceptable values are
	 * are 1 for java bean or 2 for data binding.
	 * @param newValue int
	 */
	public void setType(int newValue) {type_ = newValue;}

	/**
	 * Get the type of the genrated object.
	 * 
	 * @return 1 = java bean, 2 = data binding
	 */
	public int getType() {return type_;}

}
