package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.ui.utilities.J2CUIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.resources.IProject;

/**
 * The MigrationGeneratedBeansObject provides access
 * to the the generated java beans for tha generated artifacts
 * (Java beans and data bindings).
 */
public class MigrationGeneratedBeansObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private ArrayList generatedBeans_; // the generated beans or data bindings
	/**
	 * -1 matches neither 1 nor 2, so an untyped container shows the command beans label. The value
	 * is copied onto each bean as it is added.
	 */
	private int type_ = -1;
	/**
	 * Sorting applies only to the array returned by getChildren(). The stored list keeps insertion
	 * order.
	 */
	private boolean sort_ = true;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	
	/**
	 * Constructor.
	 */
	public MigrationGeneratedBeansObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the type. 1 is used for java beans, 2 for data binding
	 * and any other value for command beans.
	 * @param newValue int - 1 = java beans, 2 = data binding
	 */
	public void setType(int newValue) {type_ = newValue;}

	/**
	 * Get the type.
	 * @return int - 1 = java beans, 2 = data binding
	 */
	public int getType() {return type_;}

	/**
	 * Set whether to sort the children
	 * Default is true
	 * @param sort boolean if set, will sort
	 */
	public void setSort(boolean sort) {sort_ = sort;}
	/**
	 * Add the generated bean/data binding to the
	 * generated beans or data binding list.
	 * @param aBean MigrationGeneratedJavaBeanObject
	 */
	public void addBean(MigrationGeneratedJavaBeanObject aBean) {
		// The list is created on the first add. Until then getChildren and the lookup methods
		// return null.
		if (generatedBeans_ == null) generatedBeans_ = new ArrayList(6);
		// A bean already in the list (by equals) is ignored and keeps the type it was given
		// before.
		if (generatedBeans_.indexOf(aBean) == -1) {
			// The type is stamped only at add time. Call setType before addBean, because later
			// type changes do not reach beans already added.
			aBean.setType(type_);
			generatedBeans_.add(aBean);
		}
	} 

	/**
	 * Get the display string.
	 */
	public String getDisplayString(boolean post) {
		StringBuffer str = null;
		// Any type other than 1 or 2, including the default -1, falls through to the command beans
		// label.
		if (type_ == 1) {
			str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS")); //$NON-NLS-1$		
		} else if (type_ == 2) { // J2C Data Bindings
			str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS")); //$NON-NLS-1$
		} else {
			str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS")); //$NON-NLS-1$
		}

		// Add the package name
		String packageName = getPackageName();
		// The package suffix appears only when some bean has a non-empty package.
		if (packageName != null && packageName.length() > 0) {
			str.append(" ("); //$NON-NLS-1$
			str.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_SAVED_TO_PACKAGE", //$NON-NLS-1$
					J2CUIHelper.instance().getDisplayString(packageName)));
			str.append(")"); //$NON-NLS-1$
		}
		return str.toString();
	}

	/**
	 * Return the java bean or data binding. 
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	@SuppressWarnings("unchecked")
	public Object[] getChildren() {
		if (generatedBeans_ != null) {
			// toArray returns a new array, so sorting it leaves the stored list untouched.
			Object[] children = generatedBeans_.toArray();
			if (sort_) Arrays.sort(children,new BeanObjectComparator());
			return children;
		}
		// Null, not an empty array, when nothing has been added.
		return null;
	}

	/**
	 * Get the project associated with the beans.
	 * @return IProject the first project found. Can be null.
	 */
	public IProject getProject() {
		if (generatedBeans_ != null) {
			// Beans are checked in insertion order, and the first non-null project wins.
			for (int i=0; i<generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				if (obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					IProject project = mgjbo.getProject();
					if (project != null) return project;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Return the project name associated with the beans or data binding.
	 * @return String the project name, or null if the name cannot be determined.
	*/
	public String getProjectName() {
		if (generatedBeans_ != null) {
			for (int i=0; i<generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				if (obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					String project = mgjbo.getProjectName();
					if (project != null) return project;
				}
			}
			return null;
		} else {
			return null;
		}
	}
	/**
	 * Return the name of the package name associated with the generated artifacts.
	 * @return String the package name, or null if the name cannot be determined.
	 */
	public String getPackageName() {
		// Empty package strings are skipped. The first non-empty package in insertion order is
		// returned.
		if (generatedBeans_ != null) {
			for (int i=0; i<generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				if (obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					String packageName = mgjbo.getPackage();
					if (packageName != null && packageName.length () > 0 ) return packageName;
				}
			}
			return null;
		} else {
			return null;
		}
	}
	/**
	 * Set the project name on every generated bean.
	 * @param newProjectName String the new project name
	 * @return String always null
	 */
	public String setProjectName(String newProjectName) {
		if (generatedBeans_ != null) {
			for (int i=0; i<generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				// Every added bean is a MigrationGeneratedJavaBeanObject, which extends
				// MigrationJavaInterfaceObject, so every bean gets the new name.
				if (obj instanceof MigrationJavaInterfaceObject) {
					MigrationJavaInterfaceObject interf = (MigrationJavaInterfaceObject)obj;
					interf.setProjectName(newProjectName);
				}
			}
			return null;
		} else {
			return null;
		}
	}
	/**
	 * Compare two generated java bean objects on the name.
	 */
	private class BeanObjectComparator implements Comparator {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			// The casts rely on addBean accepting only MigrationGeneratedJavaBeanObject. Null
			// names sort first, then String.compareTo order, which is case-sensitive. For example,
			// "apple", null, "Zed" sorts to null, "Zed", "apple".
			String name1 = ((MigrationGeneratedJavaBeanObject)o1).getName();
			String name2 = ((MigrationGeneratedJavaBeanObject)o2).getName();
			if (name1 == null) {
				if (name2 == null) return 0;
				return -1;
			}
			if (name2 == null) return 1;
			return name1.compareTo(name2);
		}

	}
}
