/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.propertygroup.spi.BasePropertyGroup;

/**
 * A Java type name, checked with JavaConventions.
 */
public class JavaClassNameProperty extends JavaPackageProperty {
	public JavaClassNameProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, parent);
	}

	protected IStatus check(String text) {
		return JavaConventions.validateJavaTypeName(text, option(getJavaProject(), JavaCore.COMPILER_SOURCE), option(getJavaProject(), JavaCore.COMPILER_COMPLIANCE));
	}
}
