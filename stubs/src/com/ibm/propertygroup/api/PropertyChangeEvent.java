/* Stand-in for the IDE's part (com.ibm.propertygroup.api): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.api;

import java.util.EventObject;

public class PropertyChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public static final int PROPERTY_VALUE_CHANGE = 0;
	public static final int PROPERTY_STATE_CHANGE = 1;

	private Object oldValue_;
	private Object newValue_;
	private int type_;

	public PropertyChangeEvent(Object source, Object oldValue, Object newValue, int type) {
		super(source);
		oldValue_ = oldValue;
		newValue_ = newValue;
		type_ = type;
	}

	public Object getOldValue() {
		return oldValue_;
	}

	public Object getNewValue() {
		return newValue_;
	}

	public int getPropertyChangeType() {
		return type_;
	}
}
