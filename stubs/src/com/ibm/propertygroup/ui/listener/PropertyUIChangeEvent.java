/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.listener): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.listener;

import java.util.EventObject;

/**
 * An edit in a generated property widget: the source is the PropertyUIWidget, the new value the widget's text.
 */
public class PropertyUIChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private String propertyName_;
	private Object newValue_;

	public PropertyUIChangeEvent(Object source, String propertyName, Object newValue) {
		super(source);
		propertyName_ = propertyName;
		newValue_ = newValue;
	}

	public String getPropertyName() {
		return propertyName_;
	}

	public Object getNewValue() {
		return newValue_;
	}
}
