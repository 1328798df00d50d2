/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.internal.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.internal.utilities;

public class PropertyUIHelper {
	private static PropertyUIHelper instance_ = new PropertyUIHelper();

	public static PropertyUIHelper instance() {
		return instance_;
	}

	/** "xml" becomes "*.xml", for a file dialog's filter. */
	public String[] getFileExtensions(String[] extensions) {
		String[] res = new String[extensions.length];
		for (int i = 0; i < res.length; i++)
			res[i] = extensions[i].startsWith("*") ? extensions[i] : "*." + extensions[i];
		return res;
	}
}
