/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.jet): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.jet;

import java.util.ArrayList;

import org.eclipse.jdt.core.ICompilationUnit;

public class MPODataBindingSkeletonGenerationAdapter {
	public MPODataBindingSkeletonGenerationAdapter(ICompilationUnit cu, ArrayList childClassNames) {
	}
}
