/* Stand-in for the IDE's part (com.ibm.connector2.ims.ico): written from the J2C migration plug-in's calls. */
package com.ibm.connector2.ims.ico;

/**
 * The IMS adapter's connection spec, as a bean.
 */
public class IMSConnectionSpec {
	/**
	 * Only a value bean; the adapter's class also implements ConnectionSpec.
	 */
	private String userName;
	private String password;
	private String groupName;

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
