/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface IResourceAdapterDescriptor {
	Connector getConnector();

	String[] getManagedConnectionFactoryNames();

	String[] getConnectionSpecNames();

	String[] getInteractionSpecNames();

	Class getManagedConnectionFactoryClass(String name);

	Class getInteractionSpecClass(String name);

	Class getConnectionSpecClass(String name);

	IPropertyGroup getManagedConnectionFactoryProperties(String name);

	IPropertyGroup getInteractionSpecProperties(String name);

	IPropertyGroup getConnectionSpecProperties(String name);
}
