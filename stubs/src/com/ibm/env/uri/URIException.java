/* Stand-in for the IDE's part (com.ibm.env.uri): written from the J2C migration plug-in's calls. */
package com.ibm.env.uri;

public class URIException extends Exception {
	private static final long serialVersionUID = 1L;

	public URIException(String message) {
		super(message);
	}
}
