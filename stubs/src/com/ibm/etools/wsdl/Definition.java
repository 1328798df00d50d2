/* Stand-in for the IDE's part (com.ibm.etools.wsdl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Definition extends javax.wsdl.Definition {
	EList getEBindings();

	Types getETypes();

	EList getEImports();
}
