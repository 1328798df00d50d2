/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageResource {
	private static MessageResource instance_;

	private ResourceBundle bundle_ = ResourceBundle.getBundle("com.ibm.adapter.j2c.codegen.messages");

	public static MessageResource instance() {
		if (instance_ == null)
			instance_ = new MessageResource();
		return instance_;
	}

	public String getString(String key) {
		try {
			return bundle_.getString(key);
		}
		catch (MissingResourceException e) {
			return key;
		}
	}
}
