package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;

/**
 * The MigrationIOObject provides access to the input/output data types
 * objects.
 */
public class MigrationIOObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private MigrationDataTypeObject[] dataTypes_; // data types 
	/**
	 * -1 is neither input nor output, but getDisplayString shows it as output.
	 */
	private int type_ = -1; // input or output

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationIOObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the data type objects
	 * @param newValue MigrationDataTypeObject[] the data types
	 */
	public void setDataTypes(MigrationDataTypeObject[] newValue) {dataTypes_ = newValue;}

	/**
	 * Get the data type objects.
	 * @return MigrationDataTypeObject[] the data type objects
	 */
	public MigrationDataTypeObject[] getDataTypes() {return dataTypes_;}

	/**
	 * Set the type.
	 *@param newValue int - input = 0, output = 1
	 */
	public void setType(int newValue) {type_ = newValue;}

	/**
	 * Get the type
	 * @return int - input = 0, output = 1
	 */
	public int getType() {return type_;}

	/**
	 * Get the display string
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		// Only 0 gives the input label; every other value, including the default -1, shows as
		// output.
		if (type_ == 0) {
			return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_INPUT");  //$NON-NLS-1$
		}
		return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_OUTPUT");  //$NON-NLS-1$
	}

	/**
	 * Return the data types 
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		// This is the same array passed to setDataTypes, not a copy. It is null if none was set.
		return getDataTypes();
	}
}
