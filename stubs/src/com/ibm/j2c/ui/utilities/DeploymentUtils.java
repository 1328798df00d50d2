/* Stand-in for the IDE's part (com.ibm.j2c.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.utilities;

public class DeploymentUtils {

	/** The stand-in writer emits plain Java, which needs no annotation builder. */
	public static void checkAnnotationBuilder(String projectName) throws Exception {
	}
}
