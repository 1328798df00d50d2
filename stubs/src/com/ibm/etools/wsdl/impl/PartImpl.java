/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import java.util.HashSet;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;

public class PartImpl extends com.ibm.wsdl.PartImpl {
	DefinitionImpl definition;

	/** The type named by type=: a built-in one, or one of the schemas of the definition and its imports; null when not found. */
	public XSDTypeDefinition getTypeDefinition() {
		QName type = getTypeName();
		if (type == null)
			return null;
		String ns = type.getNamespaceURI();
		if (XSDConstants.isSchemaForSchemaNamespace(ns))
			return DefinitionImpl.resolve(XSDSchemaImpl.getSchemaForSchema(ns), ns, type.getLocalPart());
		return definition.findTypeDefinition(ns.length() == 0 ? null : ns, type.getLocalPart(), new HashSet());
	}
}
