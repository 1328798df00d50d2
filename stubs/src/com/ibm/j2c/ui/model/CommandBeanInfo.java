/* Stand-in for the IDE's part (com.ibm.j2c.ui.model): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.model;

/**
 * A command bean to write: the method it calls, its class name and the names of its input and output.
 */
public class CommandBeanInfo {
	private String methodName_;
	private String className_;
	private String inputTypeName_;
	private String outputTypeName_;

	public String getMethodName() {
		return methodName_;
	}

	public void setMethodName(String methodName) {
		methodName_ = methodName;
	}

	public String getClassName() {
		return className_;
	}

	public void setClassName(String className) {
		className_ = className;
	}

	public String getInputTypeName() {
		return inputTypeName_;
	}

	public void setInputTypeName(String inputTypeName) {
		inputTypeName_ = inputTypeName;
	}

	public String getOutputTypeName() {
		return outputTypeName_;
	}

	public void setOutputTypeName(String outputTypeName) {
		outputTypeName_ = outputTypeName;
	}
}
