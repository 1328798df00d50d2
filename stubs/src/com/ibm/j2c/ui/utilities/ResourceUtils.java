/* Stand-in for the IDE's part (com.ibm.j2c.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.utilities;

import com.ibm.j2c.ui.natures.ModuleNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;

public class ResourceUtils {
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static boolean isTrueJavaProject(IProject project) {
		return hasNature(project, JavaCore.NATURE_ID) && !isWebProject(project) && !isEJBProject(project);
	}

	public static boolean isWebProject(IProject project) {
		return hasNature(project, ModuleNature.WEB_NATURE_ID);
	}

	public static boolean isEJBProject(IProject project) {
		return hasNature(project, ModuleNature.EJB_NATURE_ID);
	}

	public static String getProjectTypeAsString(IProject project) {
		if (isWebProject(project))
			return "Web";
		if (isEJBProject(project))
			return "EJB";
		return "Java";
	}

	private static boolean hasNature(IProject project, String natureId) {
		try {
			return project.isAccessible() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}
}
