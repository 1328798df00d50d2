/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

/**
 * A parameter of an outbound method. Kinds: 0 input data, 1 output data, 2 J2CA property.
 */
public class MethodParameter {
	protected int parameterKind;
	protected String parameterName;

	public int getParameterKind() {
		return parameterKind;
	}

	public String getParameterName() {
		return parameterName;
	}
}
