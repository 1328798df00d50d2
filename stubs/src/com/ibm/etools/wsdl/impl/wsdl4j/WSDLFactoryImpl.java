/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl.wsdl4j): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl.wsdl4j;

import javax.wsdl.Definition;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;

import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;
import com.ibm.wsdl.xml.WSDLWriterImpl;

public class WSDLFactoryImpl extends WSDLFactory {
	public Definition newDefinition() {
		return new DefinitionImpl();
	}

	public WSDLReader newWSDLReader() {
		return new WSDLModelReader(this);
	}

	public WSDLWriter newWSDLWriter() {
		return new WSDLWriterImpl();
	}

	public ExtensionRegistry newPopulatedExtensionRegistry() {
		return new PopulatedExtensionRegistry();
	}
}
