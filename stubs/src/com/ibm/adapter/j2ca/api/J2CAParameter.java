/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

/**
 * A method parameter bound to a spec property: parameterType 1 an InteractionSpec property,
 * 0 a ConnectionSpec property.
 */
public class J2CAParameter extends MethodParameter {
	protected int parameterType;
	protected String propertyName;
	protected Class propertyType;

	public String getPropertyName() {
		return propertyName;
	}
}
