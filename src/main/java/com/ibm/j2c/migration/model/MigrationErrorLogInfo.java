package com.ibm.j2c.migration.model;

import org.eclipse.core.runtime.IStatus;

/**
 * The MigrationError provides access to the validation error
 * information for a particular object.
 */
public class MigrationErrorLogInfo {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private String serviceName_; // associated service - optional
	/**
	 * Both the service name and the log object may be null. The status starts as null under both
	 * constructors.
	 */
	private MigrationBaseObjectUIWrapper logObject_; // associated extended error object - optional
	private IStatus status_; // error status

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationErrorLogInfo() {
		// Every field stays null until its setter is called.
		super();
	}

	/**
	 * Constructor.
	 * @param serviceName java.lang.String the service name
	 * @param logObject MigrationBaseObjectUIWrapper the log object
	 */
	public MigrationErrorLogInfo(String serviceName, MigrationBaseObjectUIWrapper logObject) {
		super();
		// No status is taken here; it stays null until setStatus is called.
		serviceName_ = serviceName;
		logObject_ = logObject;
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Get the associated service name
	 * @return java.lang.String the service name
	 */
	public String getServiceName() {return serviceName_;}

	/**
	 * Set the associated service name
	 * @param newValue java.lang.String the service name
	 */
	public void setServiceName(String newValue) {serviceName_ = newValue;}

	/**
	 * Get the log object
	 * @return MigrationBaseObjectUIWrapper - the log object
	 */
	public MigrationBaseObjectUIWrapper getLogObject() {return logObject_;}

	/**
	 * Set the log object
	 * @param newValue MigrationBaseObjectUIWrapper - the log object 
	 */
	public void setLogObject(MigrationBaseObjectUIWrapper newValue) {logObject_ = newValue;}

	/**
	 * Get the error status
	 * @return IStatus the error status
	 */
	public IStatus getStatus() {return status_;}

	/**
	 * Set the error status
	 * @param newValue IStatus the error status
	 */
	public void setStatus(IStatus newValue) {status_ = newValue;}
}
