/* Stand-in for the IDE's part (com.ibm.connector2.ims.ico): written from the J2C migration plug-in's calls. */
package com.ibm.connector2.ims.ico;

/**
 * The IMS adapter's interaction spec, as a bean: its properties are the values of an ims:operation.
 */
public class IMSInteractionSpec {
	/**
	 * Only a value bean; the adapter's class also implements InteractionSpec.
	 */
	private Integer interactionVerb;
	private Integer commitMode;
	private Integer executionTimeout;
	private String ltermName;
	private String mapName;

	public Integer getInteractionVerb() {
		return interactionVerb;
	}

	public void setInteractionVerb(Integer interactionVerb) {
		this.interactionVerb = interactionVerb;
	}

	public Integer getCommitMode() {
		return commitMode;
	}

	public void setCommitMode(Integer commitMode) {
		this.commitMode = commitMode;
	}

	public Integer getExecutionTimeout() {
		return executionTimeout;
	}

	public void setExecutionTimeout(Integer executionTimeout) {
		this.executionTimeout = executionTimeout;
	}

	public String getLtermName() {
		return ltermName;
	}

	public void setLtermName(String ltermName) {
		this.ltermName = ltermName;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
}
