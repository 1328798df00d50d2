/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

public class RegistryFactory {
	private static RegistryFactory factory_ = new RegistryFactory();

	private ResourceAdapterRegistry registry_ = new ResourceAdapterRegistry();

	public static RegistryFactory getFactory() {
		return factory_;
	}

	/**
	 * The workspace's resource adapter registry: empty until an adapter archive is imported.
	 */
	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		return registry_;
	}
}
