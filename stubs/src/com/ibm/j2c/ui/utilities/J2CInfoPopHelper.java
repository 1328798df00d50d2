/* Stand-in for the IDE's part (com.ibm.j2c.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.utilities;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class J2CInfoPopHelper {

	public static String J2CMIG_WIZARD_PACKAGE = "com.ibm.j2c.migration";

	private static J2CInfoPopHelper instance_ = new J2CInfoPopHelper();

	public static J2CInfoPopHelper instance() {
		return instance_;
	}

	public void setInfoHelp(Control control, String page, String pkg) {
		setInfoHelp(control, page, null, pkg);
	}

	/** F1 help: context id <pkg>.<last segment of page>[_<id>]. */
	public void setInfoHelp(Control control, String page, String id, String pkg) {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		StringBuffer ctx = new StringBuffer(pkg).append('.').append(page.substring(page.lastIndexOf('.') + 1));
		if (id != null)
			ctx.append('_').append(id);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, ctx.toString());
	}
}
