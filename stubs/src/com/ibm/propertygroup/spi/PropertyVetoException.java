/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.PropertyChangeEvent;

public class PropertyVetoException extends Exception {
	private static final long serialVersionUID = 1L;

	private PropertyChangeEvent event_;

	public PropertyVetoException(String message, PropertyChangeEvent event) {
		super(message);
		event_ = event;
	}

	public PropertyChangeEvent getPropertyChangeEvent() {
		return event_;
	}
}
