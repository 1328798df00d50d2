/* Stand-in for the IDE's part (com.ibm.env.uri): written from the J2C migration plug-in's calls. */
package com.ibm.env.uri;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A URI kept as its text. "platform:/resource/P/..." maps to the workspace location of that path,
 * "file:..." to the local file.
 */
public class SimpleURI implements URI, URIFactory {
	private static final String PLATFORM_RESOURCE = "platform:/resource";

	private String uri_;

	public SimpleURI(String uri) {
		uri_ = uri;
	}

	public URI newURI(String uri) throws URIException {
		if (uri == null)
			throw new URIException("null URI");
		return new SimpleURI(uri);
	}

	public File asFile() throws URIException {
		if (uri_.startsWith(PLATFORM_RESOURCE)) {
			Path path = new Path(uri_.substring(PLATFORM_RESOURCE.length()));
			return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(path).toFile();
		}
		if (uri_.startsWith("file:"))
			return new File(java.net.URI.create(uri_.replace(" ", "%20")).getPath());
		throw new URIException(uri_);
	}

	public String toString() {
		return uri_;
	}

	public boolean equals(Object o) {
		return o instanceof SimpleURI && uri_.equals(o.toString());
	}

	public int hashCode() {
		return uri_.hashCode();
	}
}
