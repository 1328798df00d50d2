/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.Input;
import javax.wsdl.Operation;

public class BindingInputImpl extends com.ibm.wsdl.BindingInputImpl {
	BindingOperationImpl operation;

	/** The input of the port-type operation this binding operation binds. */
	public Input getEInput() {
		Operation op = operation == null ? null : operation.getOperation();
		return op == null ? null : op.getInput();
	}
}
