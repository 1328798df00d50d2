/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import java.util.Iterator;

import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Import;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;

public class ImportImpl extends com.ibm.wsdl.ImportImpl implements Import {
	public Definition getEDefinition() {
		return (Definition)getDefinition();
	}

	/** The schema when the imported document is an XSD (wsdl4j wraps it in a definition of its own), else null. */
	public XSDSchema getSchema() {
		if (getDefinition() == null || getDefinition().getTypes() == null)
			return null;
		for (Iterator it = getDefinition().getTypes().getExtensibilityElements().iterator(); it.hasNext(); ) {
			Object ee = it.next();
			if (ee instanceof XSDSchemaExtensibilityElement) {
				Element el = ((XSDSchemaExtensibilityElement)ee).getElement();
				if (el == el.getOwnerDocument().getDocumentElement())
					return ((XSDSchemaExtensibilityElement)ee).getSchema();
			}
		}
		return null;
	}
}
