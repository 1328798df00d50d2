/*
 * Holds a method's output data name, an ordered list of input argument type names, and an IStatus.
 * All three are plain fields with getters and setters.
 */
package com.ibm.j2c.migration.model;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class J2CMethod {
	
	String output;
	/**
	 * Starts empty. addInputArgType appends to whatever vector is current, so after
	 * setInputArgumentTypes(null) it would throw NullPointerException.
	 */
	Vector inputArgumentTypes = new Vector();
	IStatus status;
	public J2CMethod() {
		super();
	}

	public String getOutputDataName() {
		return output;
	}

	/**
	 * @param output The output to set.
	 */
	public void setOutputDataName(String output) {
		this.output = output;
	}
	
	public IStatus getStatus() {
		return status;
	}
	
	public void setStatus(IStatus status) {
		this.status = status;
	}
	
	/**
	 * @return Returns the inputArgumentTypes.
	 */
	public Vector getInputArgumentTypes() {
		return inputArgumentTypes;
	}
	/**
	 * @param inputArgumentTypes The inputArgumentTypes to set.
	 */
	public void setInputArgumentTypes(Vector inputArgumentTypes) {
		this.inputArgumentTypes = inputArgumentTypes;
	}
	
	public void addInputArgType(String argType){
		inputArgumentTypes.add(argType);
	}
	
	
}
