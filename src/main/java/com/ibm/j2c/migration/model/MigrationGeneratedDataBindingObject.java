package com.ibm.j2c.migration.model;

import org.eclipse.core.runtime.IStatus;

/**
 * The MigrationGeneratedDataBindingObject provides
 * access to a generated data binding object.
 */
public class MigrationGeneratedDataBindingObject extends MigrationGeneratedJavaBeanObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private MigrationBaseObject beanObject_; //the original bean object associated with a data binding for status purpose

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationGeneratedDataBindingObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the beanObject. Usually a method or resource adapter object.
	 * @param newValue MigrationBaseObject
	 */
	public void setBeanObject(MigrationBaseObject newValue) {beanObject_ = newValue;}

	/**
	 * Get the bean object
	 * @return MigrationBaseObject
	 */
	public MigrationBaseObject getBeanObject() {return beanObject_;}

	/**
	 * Return the error status. The bean object is preferred 
	 * over this object.
	 * {@link com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject#getErrorStatus()}.
	 */
	public IStatus getErrorStatus() {
		// Once a bean object is set, this object's own status is no longer read. A status stored
		// here before setBeanObject is then hidden.
		MigrationBaseObject beanObject = getBeanObject();
		if (beanObject != null) 
			return beanObject.getErrorStatus();
		return super.getErrorStatus();
	}

	/**
	 * Return the status. The bean object is preferred over this object.
	 * {@link com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject#getStatus(boolean)}.*/

	public IStatus getStatus(boolean post) {
		MigrationBaseObject beanObject = getBeanObject();
		if (beanObject != null)
			return beanObject.getStatus(post);
		return super.getStatus(post);
	}


	/**
	 * Set the status. The bean object is prefered over this object.
	 * {@link com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject#setStatus(org.eclipse.core.runtime.IStatus, boolean)}.*/
	public void setStatus(IStatus status, boolean post) {
		// Writes go to the bean object, so every data binding that shares that bean object sees
		// the change. This object's own status is left untouched.
		MigrationBaseObject beanObject = getBeanObject();
		if (beanObject != null) 
			beanObject.setStatus(status, post);
		else
			super.setStatus(status, post);
	}
	/**
	 * Replace the status. The bean object is prefered over this object.
	 * {@link com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject#replaceStatus(org.eclipse.core.runtime.IStatus, boolean)}.*/
	public void replaceStatus(IStatus status, boolean post) {
		// Replacement follows the same routing as setStatus, so reads and writes always hit the
		// same object.
		MigrationBaseObject beanObject = getBeanObject();
		if (beanObject != null)
			beanObject.replaceStatus(status, post);
		else
			super.replaceStatus(status, post);
	}
	/**
	 * Remove the status. The bean object is prefered over this object.
	 * {@link com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject#removeStatus(org.eclipse.core.runtime.IStatus, boolean)}.
	 */
	public void removeStatus(IStatus status, boolean post) {
		// Removal is routed the same way. A status set before the bean object was attached cannot
		// be removed through this method.
		MigrationBaseObject beanObject = getBeanObject();
		if (beanObject != null) 
			beanObject.removeStatus(status, post);
		else
			super.removeStatus(status, post);
	}
}
