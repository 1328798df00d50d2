/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.commands): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;

import org.eclipse.jdt.core.IJavaProject;

/** Data bindings for records laid out by C type descriptors. */
public class CreateCDataBindingSkeleton extends CreateLanguageDataBindingSkeleton {
	public CreateCDataBindingSkeleton(IJavaProject project, IImportEnvironment env) {
		super(project, env);
	}

	protected String getLanguage() {
		return "C";
	}
}
