package com.ibm.j2c.migration.model;

import com.ibm.j2c.ui.utilities.ResourceUtils;

import org.eclipse.core.resources.IProject;

/**
 * The MigrationJavaInterfaceObject provides access to a java
 * interface.
 */
public class MigrationJavaInterfaceObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private String name_; // name of the java interface
	/**
	 * Holds only the project name; getProject() resolves it against the workspace on each call.
	 */
	private String project_; // project name
	private String package_; // package name

	// -------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------- 

	/**
	 * Constructor.
	 */
	public MigrationJavaInterfaceObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// ------------------------------------------------------------------------- 

	/**
	 * Set the name
	 * @param newValue String the name
	 */
	public void setName(String newValue) {name_ = newValue;}

	/**
	 * Get the name
	 * @return String the name
	 */
	public String getName() {return name_;}

	/**
	 * Set the  project name.
	 * @param newValue java.lang.String
	 */
	public void setProjectName(String newValue) {project_ = newValue;}

	/**
	 * Get the project name.
	 * @return java.lang.String
	 */
	public String getProjectName() {return project_;}

	/**
	 * Set the package.
	 * @param newValue java.lang.String
	 */
	public void setPackage(String newValue) {package_ = newValue;}

	/**
	 * Get the package.
	 * @return java.lang.String
	 */
	public String getPackage() {return package_;}

	/**
	 * The display string for the java interface is the 
	 * interface name.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		// Null when no name has been set.
		return name_;
	}
	/**
	 *  Get the project associated with the interface.
	 */
	public IProject getProject() {
		// The workspace root returns a handle whether or not the project exists. Existence is not
		// checked here.
		if (project_ != null) return ResourceUtils.getWorkspace().getRoot().getProject(project_);
		return null;
	}
}
