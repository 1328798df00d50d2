/* Stand-in for the IDE's part (com.ibm.etools.wsdl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl;

import org.eclipse.xsd.XSDSchema;

public interface XSDSchemaExtensibilityElement extends ExtensibilityElement {
	XSDSchema getSchema();
}
