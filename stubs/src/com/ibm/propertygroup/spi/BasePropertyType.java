/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import java.util.Arrays;

import com.ibm.propertygroup.api.IPropertyType;

/**
 * The type of a single-valued property: its Java class, optional valid values and default value.
 */
public class BasePropertyType implements IPropertyType {
	private Class type_;
	private Object[] validValues_;
	private Object defaultValue_;
	private boolean readOnly_;

	public BasePropertyType(Class type) {
		type_ = type;
	}

	public Class getType() {
		return type_;
	}

	public Object getDefaultValue() {
		if (defaultValue_ == null && validValues_ != null && validValues_.length > 0)
			return validValues_[0];
		return defaultValue_;
	}

	public void setDefaultValue(Object value) {
		defaultValue_ = value;
	}

	public Object[] getValidValues() {
		return validValues_;
	}

	public void setValidValues(Object[] values) {
		validValues_ = values;
	}

	public String[] getValidValuesAsStrings() {
		if (validValues_ == null)
			return null;
		String[] res = new String[validValues_.length];
		for (int i = 0; i < res.length; i++)
			res[i] = String.valueOf(validValues_[i]);
		return res;
	}

	public boolean isValidValue(Object value) {
		return validValues_ == null || value == null || Arrays.asList(validValues_).contains(value);
	}

	public boolean isReadOnly() {
		return readOnly_;
	}

	public void setReadOnly(boolean readOnly) {
		readOnly_ = readOnly;
	}
}
