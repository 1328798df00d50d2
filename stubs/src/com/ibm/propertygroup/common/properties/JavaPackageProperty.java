/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.propertygroup.api.ICustomProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * A Java package name, checked with JavaConventions at the source level of its Java project (or the workspace's).
 */
public class JavaPackageProperty extends BaseSingleValuedProperty implements ICustomProperty {
	private IJavaProject javaProject_;

	public JavaPackageProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, String.class, parent);
	}

	public IJavaProject getJavaProject() {
		return javaProject_;
	}

	public void setJavaProject(IJavaProject project) throws CoreException {
		javaProject_ = project;
		firePropertyChange(new PropertyChangeEvent(this, null, null, PropertyChangeEvent.PROPERTY_STATE_CHANGE));
	}

	static String option(IJavaProject project, String key) {
		return project != null && project.exists() ? project.getOption(key, true) : JavaCore.getOption(key);
	}

	protected IStatus check(String text) {
		return JavaConventions.validatePackageName(text, option(javaProject_, JavaCore.COMPILER_SOURCE), option(javaProject_, JavaCore.COMPILER_COMPLIANCE));
	}

	protected Object convert(String text) throws CoreException {
		IStatus status = check(text);
		if (status.getSeverity() == IStatus.ERROR)
			throw new CoreException(status);
		return text;
	}

	public IStatus validate() {
		return isSet() ? check((String) value) : super.validate();
	}
}
