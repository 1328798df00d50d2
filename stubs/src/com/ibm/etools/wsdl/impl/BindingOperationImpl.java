/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOutput;

/** Gives its input and output a back-reference, through which they find the port type's messages. */
public class BindingOperationImpl extends com.ibm.wsdl.BindingOperationImpl {
	public void setBindingInput(BindingInput bindingInput) {
		super.setBindingInput(bindingInput);
		((BindingInputImpl)bindingInput).operation = this;
	}

	public void setBindingOutput(BindingOutput bindingOutput) {
		super.setBindingOutput(bindingOutput);
		((BindingOutputImpl)bindingOutput).operation = this;
	}
}
