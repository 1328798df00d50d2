/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import java.lang.invoke.MethodType;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.IVetoableChangeListener;
import com.ibm.propertygroup.api.PropertyChangeEvent;

/**
 * A property holding one value of one type. Built with a parent group, it adds itself to that group.
 * A new value must pass every vetoable listener; then the change listeners hear of it.
 */
public class BaseSingleValuedProperty extends BasePropertyDescriptor implements ISingleValuedProperty, ISingleTypedProperty {
	protected static final String PLUGIN_ID = "com.ibm.j2c.ui";

	private BasePropertyType type_;
	protected Object value;
	private boolean required_;
	private boolean enabled_ = true;
	private boolean hidden_;
	private Vector vetoListeners_ = new Vector();
	private Vector listeners_ = new Vector();

	public BaseSingleValuedProperty(String name, String displayName, String description, Class type, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description);
		type_ = new BasePropertyType(type);
		if (parent != null)
			parent.addProperty(this);
	}

	public BasePropertyType getPropertyType() {
		return type_;
	}

	public Object getValue() {
		return value;
	}

	public boolean isSet() {
		return value != null;
	}

	public void setValue(Object newValue) throws CoreException {
		if (newValue == null ? value == null : newValue.equals(value))
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(this, value, newValue, PropertyChangeEvent.PROPERTY_VALUE_CHANGE);
		Object[] vetoers = vetoListeners_.toArray();
		for (int i = 0; i < vetoers.length; i++) {
			try {
				((IVetoableChangeListener) vetoers[i]).vetoableChange(event);
			} catch (PropertyVetoException e) {
				throw error(e.getMessage(), e);
			}
		}
		value = newValue;
		firePropertyChange(event);
	}

	public String getValueAsString() {
		return value == null ? null : value.toString();
	}

	/** Converts the text to the property's type and sets it; null or empty text unsets the property. */
	public void setValueAsString(String text) throws CoreException {
		setValue(text == null || text.length() == 0 ? null : convert(text));
	}

	protected Object convert(String text) throws CoreException {
		Class t = type_.getType();
		if (t == null || t == String.class || t == Object.class)
			return text;
		t = MethodType.methodType(t).wrap().returnType();
		try {
			if (t == Character.class)
				return Character.valueOf(text.charAt(0));
			return t.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { text.trim() });
		} catch (Exception e) {
			throw error("\"" + text + "\" is not a valid " + t.getName() + " value for " + getDisplayName() + ".", e);
		}
	}

	/** The state of the current value: ERROR when a required value is missing. */
	public IStatus validate() {
		if (required_ && !isSet())
			return new Status(IStatus.ERROR, PLUGIN_ID, "A value is required for " + getDisplayName() + ".");
		return Status.OK_STATUS;
	}

	public String getValidationMessage() {
		IStatus status = validate();
		return status.isOK() ? null : status.getMessage();
	}

	protected CoreException error(String message, Throwable e) {
		return new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, message, e));
	}

	public boolean isRequired() {
		return required_;
	}

	public void setRequired(boolean required) {
		required_ = required;
		firePropertyChange(new PropertyChangeEvent(this, null, null, PropertyChangeEvent.PROPERTY_STATE_CHANGE));
	}

	public boolean isEnabled() {
		return enabled_;
	}

	public void setEnabled(boolean enabled) {
		enabled_ = enabled;
		firePropertyChange(new PropertyChangeEvent(this, null, null, PropertyChangeEvent.PROPERTY_STATE_CHANGE));
	}

	public boolean isHidden() {
		return hidden_;
	}

	public void setHidden(boolean hidden) {
		hidden_ = hidden;
		firePropertyChange(new PropertyChangeEvent(this, null, null, PropertyChangeEvent.PROPERTY_STATE_CHANGE));
	}

	public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
		if (!vetoListeners_.contains(listener))
			vetoListeners_.add(listener);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (!listeners_.contains(listener))
			listeners_.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners_.remove(listener);
	}

	protected void firePropertyChange(PropertyChangeEvent event) {
		Object[] listeners = listeners_.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
	}
}
