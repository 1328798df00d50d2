/* Stand-in for the IDE's part (com.ibm.adapter.framework.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.api;

import org.eclipse.core.runtime.IStatus;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

public class ImportException extends Exception {
	private static final long serialVersionUID = 1L;

	private Status status_;

	public ImportException(Status status) {
		super(status.getMessage(), status.getThrowable());
		status_ = status;
	}

	public ImportException(String message, Throwable cause) {
		super(message, cause);
		status_ = new SimpleStatus("com.ibm.adapter", message, IStatus.ERROR, cause);
	}

	public Status getStatus() {
		return status_;
	}
}
