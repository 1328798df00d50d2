/* Stand-in for the IDE's part (com.ibm.wtp.server.core): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.server.core;

public interface IResourceManager {
	public IRuntime getRuntime(String id);
}
