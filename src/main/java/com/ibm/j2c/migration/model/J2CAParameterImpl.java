/*
 * Concrete J2CAParameter whose constructor sets the inherited kind, name, type, property name and
 * property type fields. Setters exist for everything except the kind, which is fixed at
 * construction.
 */
package com.ibm.j2c.migration.model;

import com.ibm.adapter.j2ca.api.J2CAParameter;

public class J2CAParameterImpl extends J2CAParameter {

	public J2CAParameterImpl(String paramName, int paramKind, int paramType, String propertyName, Class propertyType) {
		parameterKind = paramKind;
		parameterName = paramName;
		parameterType = paramType;
		this.propertyName = propertyName;
		this.propertyType = propertyType;
	}

	public void setParameterName(String name) {
		parameterName = name;
	}
	
	public void setParameterType(int type) {
		parameterType = type;
	}
	
	public void setPropertyName(String name ) {
		propertyName = name;
	}
	
	public void setPropertyType(Class type) {
		propertyType = type;
	}
}
