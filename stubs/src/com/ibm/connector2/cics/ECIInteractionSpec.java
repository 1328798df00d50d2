/* Stand-in for the IDE's part (com.ibm.connector2.cics): written from the J2C migration plug-in's calls. */
package com.ibm.connector2.cics;

/**
 * The CICS ECI adapter's interaction spec, as a bean: its properties are the values of a cicseci:operation.
 */
public class ECIInteractionSpec {
	/**
	 * Only a value bean; the adapter's class also implements InteractionSpec.
	 */
	private String functionName;
	private Integer commareaLength;
	private Integer replyLength;
	private Integer interactionVerb;
	private Integer executeTimeout;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public Integer getCommareaLength() {
		return commareaLength;
	}

	public void setCommareaLength(Integer commareaLength) {
		this.commareaLength = commareaLength;
	}

	public Integer getReplyLength() {
		return replyLength;
	}

	public void setReplyLength(Integer replyLength) {
		this.replyLength = replyLength;
	}

	public Integer getInteractionVerb() {
		return interactionVerb;
	}

	public void setInteractionVerb(Integer interactionVerb) {
		this.interactionVerb = interactionVerb;
	}

	public Integer getExecuteTimeout() {
		return executeTimeout;
	}

	public void setExecuteTimeout(Integer executeTimeout) {
		this.executeTimeout = executeTimeout;
	}
}
