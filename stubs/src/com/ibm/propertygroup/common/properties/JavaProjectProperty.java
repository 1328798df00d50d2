/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.propertygroup.api.ICustomProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * A workspace Java project; set from the project name.
 */
public class JavaProjectProperty extends BaseSingleValuedProperty implements ICustomProperty {
	public JavaProjectProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, IJavaProject.class, parent);
	}

	protected Object convert(String text) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateName(text.trim(), IResource.PROJECT);
		if (!status.isOK())
			throw new CoreException(status);
		return JavaCore.create(workspace.getRoot().getProject(text.trim()));
	}

	public String getValueAsString() {
		return value == null ? null : ((IJavaProject) value).getElementName();
	}
}
