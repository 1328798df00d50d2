/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.Operation;
import javax.wsdl.Output;

public class BindingOutputImpl extends com.ibm.wsdl.BindingOutputImpl {
	BindingOperationImpl operation;

	/** The output of the port-type operation this binding operation binds. */
	public Output getEOutput() {
		Operation op = operation == null ? null : operation.getOperation();
		return op == null ? null : op.getOutput();
	}
}
