/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import java.util.Vector;

import javax.xml.namespace.QName;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * An outbound J2C interface bound to a resource adapter and its managed connection factory.
 */
public class OutboundInterfaceDefinition implements IImportResult {
	private QName name_;
	private IResourceAdapterDescriptor adapter_;
	private String mcfName_;
	private IPropertyGroup mcfProperties_;
	private String connectionSpecName_;
	private String jndiLookupName_;
	private Vector methods_ = new Vector();

	OutboundInterfaceDefinition(QName name, IResourceAdapterDescriptor adapter, String mcfName) {
		name_ = name;
		adapter_ = adapter;
		mcfName_ = mcfName;
		mcfProperties_ = adapter.getManagedConnectionFactoryProperties(mcfName);
	}

	public QName getName() {
		return name_;
	}

	public IResourceAdapterDescriptor getResourceAdapter() {
		return adapter_;
	}

	public String getManagedConnectionFactoryName() {
		return mcfName_;
	}

	public IPropertyGroup getMCFProperties() {
		return mcfProperties_;
	}

	public String getConnectionSpecName() {
		return connectionSpecName_;
	}

	public void setConnectionSpecName(String name) {
		connectionSpecName_ = name;
	}

	public String getJNDILookupName() {
		return jndiLookupName_;
	}

	public void setJNDILookupName(String name) {
		jndiLookupName_ = name;
	}

	public Vector getMethods() {
		return methods_;
	}

	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
		return new OutboundWorkspaceResourceWriter();
	}
}
