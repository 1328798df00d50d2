package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.ui.utilities.J2CUIHelper;

import org.eclipse.core.resources.IProject;

/**
 * The MigrationGeneratedArtifactsObject provides
 * access to the generated java beans and data bindings.
 */
public class MigrationGeneratedArtifactsObject extends MigrationRootObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private MigrationGeneratedJ2CBeansObject generatedJ2CBeans_; // generated j2c java beans
	private MigrationGeneratedBeansObject generatedDBBeans_; // generated data bindings
	/**
	 * Set only for the command line flow. In the wizard it stays null but still takes its slot in
	 * getChildren().
	 */
	private MigrationGeneratedBeansObject generatedCMDBeans_; // generated command beans (CLI only)

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationGeneratedArtifactsObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the generated j2c java beans.
	 * @param newValue MigrationGeneratedJ2CBeansObject
	 */
	public void setGeneratedJ2CBeans(MigrationGeneratedJ2CBeansObject newValue) {generatedJ2CBeans_ = newValue;}

	/**
	 * Get the generated j2c java beans.
	 * @return MigrationGeneratedJ2CBeansObject
	 */
	public MigrationGeneratedJ2CBeansObject getGeneratedJ2CBeans() {return generatedJ2CBeans_;}

	/**
	 * Set the data binding beans.
	 * @param newValue MigrationGeneratedBeansObject
	 */
	public void setGeneratedDataBindingBean(MigrationGeneratedBeansObject newValue) {generatedDBBeans_ = newValue;}

	/**
	 * Get the data binding beans.
	 * @return MigrationGeneratedBeansObject
	 */
	public MigrationGeneratedBeansObject getGeneratedDataBindingBeans() {return generatedDBBeans_;}

	/**
	 * Set the command beans (only for the CLI)
	 * @param newValue MigrationGeneratedBeansObject
	 */
	public void setGeneratedCommandDBean(MigrationGeneratedBeansObject newValue) {generatedCMDBeans_ = newValue;}

	/**
	 * Get the command data beans (only for the CLI)
	 * @return MigrationGeneratedBeansObject
	 */
	public MigrationGeneratedBeansObject getGeneratedCommandBeans() {return generatedCMDBeans_;}

	/**
	 * Get the display string.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		StringBuffer str = null;
		// The post flag only switches the leading label. The project suffix is added the same way
		// in both cases.
		if (post) {
			str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JR_GEN")); //$NON-NLS-1$		
		} else {
			str = new StringBuffer(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JR_TOBE_GEN")); //$NON-NLS-1$
		}
		
		// Add the project name
		String project = getProjectName();
		// The suffix is added only when a project name can be resolved and is non-empty, giving
		// "<label> (<saved to project message>)".
		if (project != null && project.length() > 0) {
			str.append(" ("); //$NON-NLS-1$
			str.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_SAVED_TO_PROJECT", J2CUIHelper.instance().getDisplayString(project))); //$NON-NLS-1$
			str.append(")"); //$NON-NLS-1$
		}
		return str.toString();
	}

	/**
	 * Return the java beans. 
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		// This always holds three entries in a fixed order: J2C beans, data bindings, command
		// beans. Unset entries are null elements, not left out.
		return new Object[] {generatedJ2CBeans_, generatedDBBeans_, generatedCMDBeans_};
	}

	/**
	 * Compute and return the name of the project containing the generated artifacts.
	 * @return String the project name
	 */
	public String getProjectName() {
		IProject project = null;
		// The data binding beans are used only when there are no J2C beans at all. If the J2C
		// beans have no interface, or an interface with no project, the result is null.
		if (generatedJ2CBeans_ != null) {
			MigrationJavaInterfaceObject interf = generatedJ2CBeans_.getInterface();
			if (interf != null) project = interf.getProject();
		} else if (generatedDBBeans_ != null) {
			project = generatedDBBeans_.getProject();
		}
		// Null makes getDisplayString leave off the project suffix.
		if (project != null) return project.getName();
		return null;
	}
}
