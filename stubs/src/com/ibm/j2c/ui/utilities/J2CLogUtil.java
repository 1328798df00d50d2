/* Stand-in for the IDE's part (com.ibm.j2c.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.utilities;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class J2CLogUtil {

	/** level: 10 trace ... 50 error (the plug-in passes 10 and 50). */
	public static void log(String msg, short level) {
		int severity = level >= 40 ? IStatus.ERROR : level >= 30 ? IStatus.WARNING : IStatus.INFO;
		Bundle bundle = FrameworkUtil.getBundle(J2CLogUtil.class);
		if (bundle != null)
			Platform.getLog(bundle).log(new Status(severity, bundle.getSymbolicName(), msg));
		else
			System.err.println(msg);
	}
}
