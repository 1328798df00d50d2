/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;

import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;

/** An inline xsd:schema; the XSD model is built from the DOM element on first use. */
public class XSDSchemaExtensibilityElementImpl extends ExtensibilityElementImpl implements XSDSchemaExtensibilityElement {
	private XSDSchema schema;

	public XSDSchema getSchema() {
		if (schema == null)
			schema = XSDSchemaImpl.createSchema(getElement());
		return schema;
	}
}
