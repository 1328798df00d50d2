/* Stand-in for the IDE's part (com.ibm.wtp.common.operation): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.common.operation;

import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class WTPOperationDataModel {
	private Hashtable properties_ = new Hashtable();

	public void setProperty(String name, Object value) {
		if (value == null)
			properties_.remove(name);
		else
			properties_.put(name, value);
	}

	public Object getProperty(String name) {
		return properties_.get(name);
	}

	public void setBooleanProperty(String name, boolean value) {
		setProperty(name, Boolean.valueOf(value));
	}

	public boolean getBooleanProperty(String name) {
		return Boolean.TRUE.equals(getProperty(name));
	}

	public void setIntProperty(String name, int value) {
		setProperty(name, Integer.valueOf(value));
	}

	public String getStringProperty(String name) {
		Object value = getProperty(name);
		return value == null ? "" : value.toString();
	}

	public IProject getProjectHandleFromName(String name) {
		if (name == null || name.length() == 0)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
