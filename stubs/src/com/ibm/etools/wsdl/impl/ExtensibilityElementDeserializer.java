/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

/** Builds every extensibility element as an ExtensibilityElementImpl over its DOM element; an inline xsd:schema as an XSDSchemaExtensibilityElementImpl. */
public class ExtensibilityElementDeserializer implements ExtensionDeserializer {
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def, ExtensionRegistry extReg) {
		ExtensibilityElementImpl ee;
		if (parentType == Types.class && "schema".equals(elementType.getLocalPart()) && XSDConstants.isSchemaForSchemaNamespace(elementType.getNamespaceURI()))
			ee = new XSDSchemaExtensibilityElementImpl();
		else
			ee = new ExtensibilityElementImpl();
		ee.setElementType(elementType);
		ee.setElement(el);
		ee.definition = (DefinitionImpl)def;
		return ee;
	}
}
