/* Stand-in for the IDE's part (com.ibm.env.uri): written from the J2C migration plug-in's calls. */
package com.ibm.env.uri;

import java.io.File;

/**
 * A URI as text ("platform:/resource/..." or "file:..."); toString() gives the text back.
 */
public interface URI {
	File asFile() throws URIException;

	String toString();
}
