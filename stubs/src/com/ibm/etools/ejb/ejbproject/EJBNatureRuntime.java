/* Stand-in for the IDE's part (com.ibm.etools.ejb.ejbproject): written from the J2C migration plug-in's calls. */
package com.ibm.etools.ejb.ejbproject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class EJBNatureRuntime {
	/** Persistent property of an EJB project: the name of its EJB client project. */
	public static final QualifiedName CLIENT_PROJECT_KEY = new QualifiedName("com.ibm.j2c.ui", "ejbClientProject");

	private String clientName_;

	private EJBNatureRuntime(String clientName) {
		clientName_ = clientName;
	}

	public static EJBNatureRuntime getRegisteredRuntime(IProject project) throws CoreException {
		return new EJBNatureRuntime(project.getPersistentProperty(CLIENT_PROJECT_KEY));
	}

	/** The EJB client project, or null when the EJB project names none or it is gone. */
	public IProject getEJBClientJARProject() {
		if (clientName_ == null)
			return null;
		IProject client = ResourcesPlugin.getWorkspace().getRoot().getProject(clientName_);
		return client.exists() ? client : null;
	}
}
