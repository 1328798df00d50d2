/* Stand-in for the IDE's part (com.ibm.wtp.jdt.integration): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.jdt.integration;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JavaProjectCreationOperation {
	private JavaProjectCreationDataModel model_;

	public JavaProjectCreationOperation(JavaProjectCreationDataModel model) {
		model_ = model;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		runInWorkspace(new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				execute(m);
			}
		}, monitor);
	}

	/** Runs the work in the workspace: a CoreException becomes an InvocationTargetException, a cancel an InterruptedException. */
	public static void runInWorkspace(IWorkspaceRunnable work, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			ResourcesPlugin.getWorkspace().run(work, monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} catch (OperationCanceledException e) {
			throw new InterruptedException(e.getMessage());
		}
	}

	/** Creates and opens the project, gives it the Java nature and sets its classpath; the caller holds the workspace. */
	public IJavaProject execute(IProgressMonitor monitor) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model_.getStringProperty(JavaProjectCreationDataModel.PROJECT_NAME));
		project.create(monitor);
		project.open(monitor);
		addNature(project, JavaCore.NATURE_ID, monitor);

		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath((IClasspathEntry[])model_.getProperty(JavaProjectCreationDataModel.CLASSPATH_ENTRIES),
			project.getFullPath().append(model_.getStringProperty(JavaProjectCreationDataModel.OUTPUT_LOCATION)), monitor);
		return javaProject;
	}

	public static void addNature(IProject project, String natureId, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		if (description.hasNature(natureId))
			return;
		String[] ids = description.getNatureIds();
		String[] newIds = new String[ids.length + 1];
		System.arraycopy(ids, 0, newIds, 0, ids.length);
		newIds[ids.length] = natureId;
		description.setNatureIds(newIds);
		project.setDescription(description, monitor);
	}
}
