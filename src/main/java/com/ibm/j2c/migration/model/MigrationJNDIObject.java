package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;

/**
 * The MigrationJNDIObject provides access
 * to the JNDI name associated with a resource
 * adapter.
 */
public class MigrationJNDIObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private String name_; // jndi name

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationJNDIObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the jndi name
	 * @param newValue java.lang.String the jndi name
	 */
	public void setName(String newValue) {name_ = newValue;}

	/**
	 * Get the jndi name
	 * @return java.lang.String the jndi name
	 */
	public String getName() {return name_;}

	/**
	 * Get the display string.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		// The label, one space, then the name.
		StringBuffer str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JNDI_NAME")); //$NON-NLS-1$
		str.append(" "); //$NON-NLS-1$
		// A null name is appended as the text "null".
		str.append(name_);
		return str.toString();
	}
}
