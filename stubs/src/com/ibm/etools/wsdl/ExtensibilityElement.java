/* Stand-in for the IDE's part (com.ibm.etools.wsdl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl;

import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Element;

public interface ExtensibilityElement extends javax.wsdl.extensions.ExtensibilityElement {
	Element getElement();

	Resource eResource();
}
