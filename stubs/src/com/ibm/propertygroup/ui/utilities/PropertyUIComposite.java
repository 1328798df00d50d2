/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.utilities;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;

/**
 * The composite PropertyUIFactory generated for a group, its widgets and the listeners to their edits.
 */
public class PropertyUIComposite {
	private Composite composite_;
	private ArrayList widgets_ = new ArrayList();
	private Vector listeners_ = new Vector();

	PropertyUIComposite(Composite composite) {
		composite_ = composite;
	}

	public Composite getComposite() {
		return composite_;
	}

	public ArrayList getUIWidgets() {
		return widgets_;
	}

	public void addPropertyUIChangeListener(IPropertyUIChangeListener listener) {
		if (!listeners_.contains(listener))
			listeners_.add(listener);
	}

	void firePropertyUIChange(PropertyUIChangeEvent event) {
		Object[] listeners = listeners_.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IPropertyUIChangeListener) listeners[i]).propertyUIChange(event);
	}
}
