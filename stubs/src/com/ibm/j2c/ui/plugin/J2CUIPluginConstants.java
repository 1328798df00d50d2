/* Stand-in for the IDE's part (com.ibm.j2c.ui.plugin): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.plugin;

public class J2CUIPluginConstants {

	public static boolean isDebug_ = false;

	public static void debug(String msg) {
		if (isDebug_)
			System.out.println(msg);
	}
}
