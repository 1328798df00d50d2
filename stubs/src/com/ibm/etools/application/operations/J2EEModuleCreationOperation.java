/* Stand-in for the IDE's part (com.ibm.etools.application.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.application.operations;

import com.ibm.j2c.ui.natures.ModuleNature;
import com.ibm.wtp.jdt.integration.JavaProjectCreationDataModel;
import com.ibm.wtp.jdt.integration.JavaProjectCreationOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/** Shared part of the Web and EJB creation operations: a Java project with the module's nature, inside an EAR. */
public class J2EEModuleCreationOperation {
	protected J2EEProjectCreationDataModel model_;
	private String natureId_;

	public J2EEModuleCreationOperation(J2EEProjectCreationDataModel model, String natureId) {
		model_ = model;
		natureId_ = natureId;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		JavaProjectCreationOperation.runInWorkspace(new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				execute(m);
			}
		}, monitor);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		IProject module = createJavaProject(model_.getTargetProject().getName(), natureId_, null, monitor);
		addToEAR(new IProject[] {module}, monitor);
	}

	/** A Java project whose source and output folder is its root, with the given nature and, if non-null, the given project on its classpath. */
	protected IProject createJavaProject(String name, String natureId, IProject required, IProgressMonitor monitor) throws CoreException {
		Vector entries = new Vector();
		entries.add(JavaCore.newSourceEntry(new Path("/" + name)));
		entries.add(JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")));
		if (required != null)
			entries.add(JavaCore.newProjectEntry(required.getFullPath()));
		JavaProjectCreationDataModel javaDM = new JavaProjectCreationDataModel();
		javaDM.setProperty(JavaProjectCreationDataModel.PROJECT_NAME, name);
		javaDM.setProperty(JavaProjectCreationDataModel.OUTPUT_LOCATION, "");
		javaDM.setProperty(JavaProjectCreationDataModel.CLASSPATH_ENTRIES, entries.toArray(new IClasspathEntry[entries.size()]));
		IProject project = new JavaProjectCreationOperation(javaDM).execute(monitor).getProject();
		if (natureId != null)
			JavaProjectCreationOperation.addNature(project, natureId, monitor);
		return project;
	}

	/** Creates the EAR named by the model if missing, and makes it reference the modules. */
	protected void addToEAR(IProject[] modules, IProgressMonitor monitor) throws CoreException {
		if (!model_.getBooleanProperty(J2EEProjectCreationDataModel.EAR_CREATE))
			return;
		IProject ear = model_.getEarProjectCreationDataModel().getTargetProject();
		if (!ear.exists())
			ear.create(monitor);
		ear.open(monitor);
		JavaProjectCreationOperation.addNature(ear, ModuleNature.EAR_NATURE_ID, monitor);

		IProjectDescription description = ear.getDescription();
		Vector references = new Vector();
		IProject[] old = description.getReferencedProjects();
		for (int i = 0; i < old.length; i++)
			references.add(old[i]);
		for (int i = 0; i < modules.length; i++) {
			if (!references.contains(modules[i]))
				references.add(modules[i]);
		}
		description.setReferencedProjects((IProject[])references.toArray(new IProject[references.size()]));
		ear.setDescription(description, monitor);
	}
}
