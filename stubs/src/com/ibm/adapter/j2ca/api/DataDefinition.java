/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.env.uri.URI;

/**
 * A data-binding class, named by the URI of its source (platform:/resource/<project>/.../<Class>.java).
 */
public class DataDefinition {
	private URI uri_;

	DataDefinition(URI uri) {
		uri_ = uri;
	}

	public URI getURI() {
		return uri_;
	}
}
