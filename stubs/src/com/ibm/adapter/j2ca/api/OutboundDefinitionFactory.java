/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import javax.xml.namespace.QName;

import com.ibm.env.uri.URI;

public class OutboundDefinitionFactory {
	private static OutboundDefinitionFactory factory_ = new OutboundDefinitionFactory();

	public static OutboundDefinitionFactory getFactory() {
		return factory_;
	}

	public OutboundInterfaceDefinition createInterfaceDefinition(QName name, IResourceAdapterDescriptor adapter, String mcfName) {
		return new OutboundInterfaceDefinition(name, adapter, mcfName);
	}

	/**
	 * A new method of the interface, with its own InteractionSpec properties.
	 */
	public OutboundMethodDefinition createMethodDefinition(String name, OutboundInterfaceDefinition javaInterface, String isName) {
		OutboundMethodDefinition method = new OutboundMethodDefinition(name, isName, javaInterface.getResourceAdapter().getInteractionSpecProperties(isName));
		javaInterface.getMethods().add(method);
		return method;
	}

	public Object createDataDefinition(URI uri) {
		return new DataDefinition(uri);
	}
}
