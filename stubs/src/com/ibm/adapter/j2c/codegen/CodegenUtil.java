/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.common.SimpleStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CodegenUtil {

	public static String getClassName(ICompilationUnit cu) {
		String name = cu.getElementName();
		return name.endsWith(".java") ? name.substring(0, name.length() - 5) : name;
	}

	public static String getPackageName(ICompilationUnit cu) {
		return cu.getParent().getElementName();
	}

	/**
	 * Writes the source as packageName.className into the project's first source folder, replacing an earlier one.
	 */
	public static ICompilationUnit writeCompilationUnit(IJavaProject project, String packageName, String className, String source) throws ImportException {
		try {
			IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
					return roots[i].createPackageFragment(packageName, true, null).createCompilationUnit(className + ".java", source, true, null);
			}
		}
		catch (JavaModelException e) {
			throw new ImportException(new SimpleStatus(CodegenUtil.class.getName(), e.getMessage(), IStatus.ERROR, e));
		}
		throw new ImportException(new SimpleStatus(CodegenUtil.class.getName(), "No source folder in project " + project.getElementName(), IStatus.ERROR));
	}

	public static ICompilationUnit createCompilationUnit(IJavaProject project, String packageName, String className, IImportEnvironment env) throws ImportException {
		return writeCompilationUnit(project, packageName, className, "");
	}

	/** Lower-cases the leading capitals: "CustNo" gives "custNo", "URLName" gives "urlName". */
	public static String getLowercaseName(String name) {
		int n = 0;
		while (n < name.length() && Character.isUpperCase(name.charAt(n)))
			n++;
		if (n > 1 && n < name.length() && Character.isLowerCase(name.charAt(n)))
			n--;
		return name.substring(0, n).toLowerCase() + name.substring(n);
	}

	public static String getElementText(Element element) {
		return element.getTextContent();
	}

	public static void addBuilderToProject(IProject project, String builderId, IImportEnvironment env) {
	}

	public static void addWebsphereContainerToClasspath(IJavaProject project, IImportEnvironment env) {
	}

	public static void generate(ICompilationUnit cu, Object emitter, Object adapter, IImportEnvironment env) throws ImportException {
	}

	public static NodeList parseXMLFragment(String fragment, IImportEnvironment env) {
		return null;
	}
}
