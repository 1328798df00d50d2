/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.utilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * Lays out a label and an editor for every visible single-valued property of a group.
 */
public class PropertyUIFactory {
	private static final String GENERATED = "com.ibm.propertygroup.ui.generated";
	private static PropertyUIFactory instance_ = new PropertyUIFactory();

	public static PropertyUIFactory instance() {
		return instance_;
	}

	/** Creates a new child composite of the parent (replacing the one an earlier call made there). */
	public PropertyUIComposite generatePropertyUI(Composite parent, IPropertyGroup group) {
		Composite old = (Composite) parent.getData(GENERATED);
		if (old != null && parent instanceof ScrolledComposite)
			((ScrolledComposite) parent).setContent(null); // no layout of a disposed content
		if (old != null && !old.isDisposed())
			old.dispose();
		Composite composite = new Composite(parent, SWT.NONE);
		parent.setData(GENERATED, composite);
		composite.setLayout(new GridLayout(3, false));
		if (parent.getLayout() instanceof GridLayout)
			composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		PropertyUIComposite ui = new PropertyUIComposite(composite);
		IPropertyDescriptor[] properties = group.getProperties();
		for (int i = 0; i < properties.length; i++) {
			if (properties[i] instanceof BaseSingleValuedProperty && !((BaseSingleValuedProperty) properties[i]).isHidden())
				ui.getUIWidgets().add(new PropertyUIWidget(ui, (BaseSingleValuedProperty) properties[i]));
		}
		Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		composite.setSize(size);
		if (parent instanceof ScrolledComposite) {
			ScrolledComposite scroller = (ScrolledComposite) parent;
			scroller.setExpandHorizontal(true);
			scroller.setExpandVertical(true);
			scroller.setMinSize(size);
		} else {
			parent.layout(true);
		}
		return ui;
	}
}
