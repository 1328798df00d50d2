/* Stand-in for the IDE's part (com.ibm.j2c.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.utilities;

import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIWidgetFactory;

public class J2CUIHelper {

	private static J2CUIHelper instance_ = new J2CUIHelper();

	private IPropertyUIWidgetFactory factory_ = new PropertyUIWidgetFactory();

	public static J2CUIHelper instance() {
		return instance_;
	}

	public String getDisplayString(String s) {
		return s;
	}

	public IPropertyUIWidgetFactory getFactory() {
		return factory_;
	}
}
