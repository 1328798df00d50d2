/* Stand-in for the IDE's part (com.ibm.etools.marshall.codegen.common): written from the J2C migration plug-in's calls. */
package com.ibm.etools.marshall.codegen.common;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class XSD2EMFConverter {
	public XSDEcoreBuilder convertXSDToEMF(XSDSchema schema) {
		XSDEcoreBuilder builder = new XSDEcoreBuilder();
		builder.generate(schema);
		return builder;
	}
}
