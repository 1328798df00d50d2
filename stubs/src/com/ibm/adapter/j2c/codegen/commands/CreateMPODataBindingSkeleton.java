/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.commands): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;

import java.util.ArrayList;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Writes the data binding of a multiple-output type: a class holding one field per possible output record.
 */
public class CreateMPODataBindingSkeleton {
	private IJavaProject project_;
	private String packageName_;
	private String className_;
	private ArrayList childClassNames_;

	/**
	 * @param childClassNames qualified names of the record classes the output may be
	 */
	public CreateMPODataBindingSkeleton(IJavaProject project, String packageName, String className, ArrayList childClassNames, IImportEnvironment env) {
		project_ = project;
		packageName_ = packageName;
		className_ = className;
		childClassNames_ = childClassNames;
	}

	public ICompilationUnit createSkeleton() throws ImportException {
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		ArrayList names = new ArrayList();
		for (int i = 0; i < childClassNames_.size(); i++) {
			String qualifiedName = (String)childClassNames_.get(i);
			int dot = qualifiedName.lastIndexOf('.');
			String simpleName = qualifiedName.substring(dot + 1);
			String type = dot <= 0 || qualifiedName.substring(0, dot).equals(packageName_) ? simpleName : qualifiedName;
			String field = CodegenUtil.getLowercaseName(simpleName);
			if (names.contains(field))
				field += i;
			names.add(field);
			CreateLanguageDataBindingSkeleton.appendProperty(fields, methods, "output record " + qualifiedName, type, field,
					Character.toUpperCase(field.charAt(0)) + field.substring(1), null);
		}

		StringBuffer source = new StringBuffer();
		if (packageName_.length() > 0)
			source.append("package ").append(packageName_).append(";\n\n");
		source.append("/**\n * Multiple-output data binding: the reply is one of the records below; the field of the one received is set.\n */\n");
		source.append("public class ").append(className_).append(" {\n").append(fields).append(methods).append("}\n");
		return CodegenUtil.writeCompilationUnit(project_, packageName_, className_, source.toString());
	}
}
