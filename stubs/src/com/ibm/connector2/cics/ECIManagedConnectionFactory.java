/* Stand-in for the IDE's part (com.ibm.connector2.cics): written from the J2C migration plug-in's calls. */
package com.ibm.connector2.cics;

/**
 * The CICS ECI adapter's managed connection factory, as a bean: its properties are the connection values of a cicseci:address.
 */
public class ECIManagedConnectionFactory {
	/**
	 * Only a value bean; the adapter's class is a ManagedConnectionFactory that creates
	 * connections.
	 */
	private String connectionURL;
	private String serverName;
	private String portNumber;
	private String userName;
	private String password;

	public String getConnectionURL() {
		return connectionURL;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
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
}
