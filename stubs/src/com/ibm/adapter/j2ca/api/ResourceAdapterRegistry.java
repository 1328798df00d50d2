/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import java.util.Vector;

/**
 * The resource adapters imported into the workspace during this session.
 */
public class ResourceAdapterRegistry implements IResourceAdapterRegistry {
	private Vector adapters_ = new Vector();

	public synchronized void addResourceAdapter(IResourceAdapterDescriptor adapter) {
		adapters_.add(adapter);
	}

	public synchronized IResourceAdapterDescriptor[] getAllNonImportAdapters() {
		return (IResourceAdapterDescriptor[])adapters_.toArray(new IResourceAdapterDescriptor[adapters_.size()]);
	}

	public IResourceAdapterDescriptor[] getAllResourceAdapters() {
		return getAllNonImportAdapters();
	}
}
