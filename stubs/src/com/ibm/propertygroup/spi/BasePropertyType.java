/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyType;

/**
 * The type of a single-valued property: its Java class; any value of it is valid (no valid-value list, no default).
 */
public class BasePropertyType implements IPropertyType {
	private Class type_;

	public BasePropertyType(Class type) {
		type_ = type;
	}

	public Class getType() {
		return type_;
	}

	public Object getDefaultValue() {
		return null;
	}

	public Object[] getValidValues() {
		return null;
	}

	public String[] getValidValuesAsStrings() {
		return null;
	}

	public boolean isReadOnly() {
		return false;
	}
}
