package com.ibm.j2c.migration.model;

/**
 * The MigrationMethodObject provides access to the input, output, and properties
 * for a generated method.
 */
public class MigrationMethodObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private String name_; // name of the method 
	private MigrationIOObject input_; // input object
	private MigrationIOObject output_; // output object
	/**
	 * Its type is expected to be 1 so that the interaction spec label and class lookup are used.
	 */
	private MigrationPropertyGroupObject is_; // interaction spec properties
	/**
	 * Its type is expected to be 2 so that the connection spec label and class lookup are used.
	 */
	private MigrationPropertyGroupObject cs_; // connection spec properties

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationMethodObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the name of the method
	 * @param newValue java.lang.String
	 */
	public void setName(String newValue) { name_ = newValue;}

	/**
	 * Get the name of the method
	 * @return java.lang.String
	 */
	public String getName() { return name_;}

	/**
	 * Set the input object.
	 * @param newValue MigrationIOObject input
	 */
	public void setInput(MigrationIOObject newValue) { input_ = newValue;}

	/**
	 * Get the input object.
	 * @return MigrationIOObject input
	 */
	public MigrationIOObject getInput() { return input_;}

	/**
	 * Set the output object.
	 * @param newValue MigrationIOObject output
	 */
	public void setOutput(MigrationIOObject newValue) { output_ = newValue;}

	/**
	 * Get the output object.
	 * @return MigrationIOObject output
	 */
	public MigrationIOObject getOutput() { return output_;}

	/**
	 * Set the interaction spec properties
	 * @param newValue MigrationPropertyGroupObject interaction spec properties
	 */
	public void setInteractionSpec(MigrationPropertyGroupObject newValue) {is_ = newValue;}

	/**
	 * Get the interaction spec properties
	 * @return MigrationPropertyGroupObject interaction spec properties
	 */
	public MigrationPropertyGroupObject getInteractionSpec() {return is_;}

	/**
	 * Set the connection spec properties
	 * @param newValue MigrationPropertyGroupObject connection spec properties
	 */
	public void setConnectionSpec(MigrationPropertyGroupObject newValue) {cs_ = newValue;}

	/**
	 * Get the connection spec properties
	 * @return MigrationPropertyGroupObject connection spec properties
	 */
	public MigrationPropertyGroupObject getConnectionSpec() {return cs_;}

	/**
	 * Get the display string.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		// Null when no name has been set.
		return name_;
	}

	/**
	 * Return the children
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}*/
	public Object[] getChildren() {
		// This always holds four entries in a fixed order: input, output, interaction spec,
		// connection spec. Unset ones stay as null elements.
		return new Object[] {input_, output_, is_, cs_};
	}
}
