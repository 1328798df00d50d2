/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * A method of an outbound interface: its parameters and its InteractionSpec values.
 */
public class OutboundMethodDefinition {
	private String name_;
	private String interactionSpecName_;
	private IPropertyGroup interactionSpecProperties_;
	private MethodParameter[] parameters_ = new MethodParameter[0];

	OutboundMethodDefinition(String name, String isName, IPropertyGroup isProperties) {
		name_ = name;
		interactionSpecName_ = isName;
		interactionSpecProperties_ = isProperties;
	}

	public String getMethodName() {
		return name_;
	}

	public String getInteractionSpecName() {
		return interactionSpecName_;
	}

	public IPropertyGroup getInteractionSpecProperties() {
		return interactionSpecProperties_;
	}

	public MethodParameter[] getParameters() {
		return parameters_;
	}

	public void setParameters(MethodParameter[] parameters) {
		parameters_ = parameters;
	}
}
