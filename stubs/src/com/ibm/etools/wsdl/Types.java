/* Stand-in for the IDE's part (com.ibm.etools.wsdl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Types extends javax.wsdl.Types {
	EList getEExtensibilityElements();
}
