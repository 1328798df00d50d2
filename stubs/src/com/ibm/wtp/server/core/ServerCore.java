/* Stand-in for the IDE's part (com.ibm.wtp.server.core): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.server.core;

public class ServerCore {
	private static final IRuntime WAS_BASE_V51 = new IRuntime() {
		public String getId() {
			return "was.base.v51";
		}
	};

	private static final IResourceManager MANAGER = new IResourceManager() {
		public IRuntime getRuntime(String id) {
			return WAS_BASE_V51.getId().equals(id) ? WAS_BASE_V51 : null;
		}
	};

	public static IResourceManager getResourceManager() {
		return MANAGER;
	}
}
