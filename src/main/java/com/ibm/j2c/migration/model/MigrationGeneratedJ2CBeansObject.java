package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.ui.utilities.J2CUIHelper;

/**
 * The MigrationGeneratedJ2CBeans provides access
 * to the the generated java beans for tha generated artifacts
 * (Java beans and data bindings).
 */
public class MigrationGeneratedJ2CBeansObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private MigrationJavaBeanObject bean_;
	/**
	 * May be null. It is the only source for getPackageName(), and the java bean's package is
	 * never consulted.
	 */
	private MigrationJavaInterfaceObject interface_;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationGeneratedJ2CBeansObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the interface.
	 * @param newValue MigrationJavaInterfaceObject
	 */
	public void setInterface(MigrationJavaInterfaceObject newValue) {interface_ = newValue;}

	/**
	 * Get the interface
	 * @return MigrationJavaInterfaceObject - can be null.
	 */
	public MigrationJavaInterfaceObject getInterface() {return interface_;}

	/**
	 * Set the java bean. 
	 * @param newValue MigrationJavaBeanObject the java bean
	 */ 
	public void setJavaBean(MigrationJavaBeanObject newValue) {bean_ = newValue;}

	/**
	 * Get the java bean.
	 * @return MigrationJavaBeanObject the generated java bean
	 */
	public MigrationJavaBeanObject getJavaBean() {return bean_;}


	/**
	 * Get the display string.
	 */
	public String getDisplayString(boolean post) {
		// The label is always the J2C beans one, whatever the contents.
		StringBuffer str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS")); //$NON-NLS-1$

		// Add the package name
		String packageName = getPackageName();
		// The suffix is added only when the interface has a non-empty package.
		if (packageName != null && packageName.length() > 0) {
			str.append(" ("); //$NON-NLS-1$
			str.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_SAVED_TO_PACKAGE", //$NON-NLS-1$
					J2CUIHelper.instance().getDisplayString(packageName)));
			str.append(")"); //$NON-NLS-1$
		}
		return str.toString();
	}

	/**
	 * Return the interface and java beans. 
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		// This always holds two entries, interface then java bean. Either entry may be null.
		return new Object[] {interface_, bean_};
	}

	/**
	 * Return the name of the package name associated with the generated artifacts.
	 * @return String the package name, or null if the name cannot be determined.
	 */
	public String getPackageName() {
		// Null when there is no interface or the interface has no package. An empty package is
		// returned as-is.
		if (interface_ != null) {
			String pkg = interface_.getPackage();
			if (pkg != null) return pkg;
		}
		return null;
	}
}
