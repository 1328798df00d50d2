/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.jet): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.jet;

import com.ibm.adapter.framework.api.IImportEnvironment;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jdt.core.ICompilationUnit;

public class DataBindingSkeletonGenerationAdapter {
	public DataBindingSkeletonGenerationAdapter(ICompilationUnit cu, EClass rootClass, EReference reference, Map typeDescriptors, Map dependingOn,
			List childClasses, String language, IImportEnvironment env) {
	}
}
