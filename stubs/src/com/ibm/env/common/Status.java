/* Stand-in for the IDE's part (com.ibm.env.common): written from the J2C migration plug-in's calls. */
package com.ibm.env.common;

/**
 * A status whose severity uses the IStatus codes (OK 0, INFO 1, WARNING 2, ERROR 4, CANCEL 8).
 */
public interface Status {
	String getId();

	String getMessage();

	int getSeverity();

	Throwable getThrowable();
}
