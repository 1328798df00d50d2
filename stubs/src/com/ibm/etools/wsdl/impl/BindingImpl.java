/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import java.util.List;

import com.ibm.etools.wsdl.Binding;
import com.ibm.etools.wsdl.Definition;

public class BindingImpl extends com.ibm.wsdl.BindingImpl implements Binding {
	DefinitionImpl definition;

	public List getEExtensibilityElements() {
		return getExtensibilityElements();
	}

	public Definition getEnclosingDefinition() {
		return definition;
	}

	public Object eContainer() {
		return definition;
	}
}
