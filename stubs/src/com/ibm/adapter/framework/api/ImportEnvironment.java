/* Stand-in for the IDE's part (com.ibm.adapter.framework.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.api;

import com.ibm.env.uri.SimpleURI;
import com.ibm.env.uri.URIFactory;

public class ImportEnvironment implements IImportEnvironment {
	private URIFactory factory_ = new SimpleURI("");

	public ImportEnvironment() {
	}

	public URIFactory getURIFactory() {
		return factory_;
	}
}
