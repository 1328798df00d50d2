/* Stand-in for the IDE's part (com.ibm.env.common): written from the J2C migration plug-in's calls. */
package com.ibm.env.common;

public class SimpleStatus implements Status {
	private String id_;
	private String message_;
	private int severity_;
	private Throwable throwable_;

	public SimpleStatus(String id, String message, int severity) {
		this(id, message, severity, null);
	}

	public SimpleStatus(String id, String message, int severity, Throwable throwable) {
		id_ = id;
		message_ = message;
		severity_ = severity;
		throwable_ = throwable;
	}

	public String getId() {
		return id_;
	}

	public String getMessage() {
		return message_;
	}

	public int getSeverity() {
		return severity_;
	}

	public Throwable getThrowable() {
		return throwable_;
	}
}
