/* Stand-in for the IDE's part (com.ibm.j2c.ui.natures): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.natures;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/** The class of the stand-in's Web, EJB and EAR project natures; they only mark the project. */
public class ModuleNature implements IProjectNature {
	public static final String WEB_NATURE_ID = "com.ibm.j2c.ui.webnature";
	public static final String EJB_NATURE_ID = "com.ibm.j2c.ui.ejbnature";
	public static final String EAR_NATURE_ID = "com.ibm.j2c.ui.earnature";

	private IProject project_;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project_;
	}

	public void setProject(IProject project) {
		project_ = project;
	}
}
