/* Stand-in for the IDE's part (com.ibm.etools.wsdl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl;

import java.util.List;

public interface Binding extends javax.wsdl.Binding {
	List getEExtensibilityElements();

	Definition getEnclosingDefinition();

	Object eContainer();
}
