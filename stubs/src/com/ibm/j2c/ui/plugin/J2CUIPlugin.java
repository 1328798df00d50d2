/* Stand-in for the IDE's part (com.ibm.j2c.ui.plugin): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class J2CUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.ui";

	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.ibm.j2c.ui.plugin.messages");

	public static String getMessage(String key) {
		try {
			return MESSAGES.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
		return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
	}
}
