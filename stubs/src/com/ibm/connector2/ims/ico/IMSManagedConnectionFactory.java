/* Stand-in for the IDE's part (com.ibm.connector2.ims.ico): written from the J2C migration plug-in's calls. */
package com.ibm.connector2.ims.ico;

/**
 * The IMS adapter's managed connection factory, as a bean: its properties are the connection values of an ims:address.
 */
public class IMSManagedConnectionFactory {
	/**
	 * Only a value bean; the adapter's class is a ManagedConnectionFactory that creates
	 * connections.
	 */
	private String hostName;
	private Integer portNumber;
	private String dataStoreName;
	private String userName;
	private String password;
	private String groupName;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public Integer getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(Integer portNumber) {
		this.portNumber = portNumber;
	}

	public String getDataStoreName() {
		return dataStoreName;
	}

	public void setDataStoreName(String dataStoreName) {
		this.dataStoreName = dataStoreName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
