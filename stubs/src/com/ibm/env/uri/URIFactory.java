/* Stand-in for the IDE's part (com.ibm.env.uri): written from the J2C migration plug-in's calls. */
package com.ibm.env.uri;

public interface URIFactory {
	URI newURI(String uri) throws URIException;
}
