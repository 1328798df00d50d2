/* Stand-in for the IDE's part (com.ibm.etools.ejb.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.application.operations.J2EEModuleCreationOperation;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.j2c.ui.natures.ModuleNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Creates the EJB client Java project, the EJB project (a Java project with the EJB nature that needs the client) and their EAR. */
public class EJBProjectCreationOperation extends J2EEModuleCreationOperation {
	public EJBProjectCreationOperation(EJBProjectCreationDataModel model) {
		super(model, ModuleNature.EJB_NATURE_ID);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		String name = model_.getTargetProject().getName();
		String clientName = ((EJBProjectCreationDataModel)model_).getNestEJBClientProjectDM()
			.getStringProperty(EJBClientProjectDataModel.CLIENT_PROJECT_NAME);
		IProject client = createJavaProject(clientName, null, null, monitor);
		IProject ejb = createJavaProject(name, ModuleNature.EJB_NATURE_ID, client, monitor);
		ejb.setPersistentProperty(EJBNatureRuntime.CLIENT_PROJECT_KEY, clientName);
		addToEAR(new IProject[] {ejb, client}, monitor);
	}
}
