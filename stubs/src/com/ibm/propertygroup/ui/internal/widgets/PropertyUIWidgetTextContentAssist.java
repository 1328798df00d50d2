/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.internal.widgets): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.internal.widgets;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field created directly in the parent (no proposals are offered).
 */
public class PropertyUIWidgetTextContentAssist {
	private Text text_;

	public PropertyUIWidgetTextContentAssist(Composite parent, int style, Vector proposals) {
		text_ = new Text(parent, style);
	}

	public Text getTextField() {
		return text_;
	}
}
