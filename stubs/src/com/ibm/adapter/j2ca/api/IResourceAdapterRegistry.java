/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

public interface IResourceAdapterRegistry {
	IResourceAdapterDescriptor[] getAllNonImportAdapters();

	IResourceAdapterDescriptor[] getAllResourceAdapters();
}
