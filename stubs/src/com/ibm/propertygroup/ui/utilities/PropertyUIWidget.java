/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.utilities;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.common.properties.FolderProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;

/**
 * The label and editor of one property: a text (with Browse for files and folders) or, for a Java project,
 * an editable combo of the workspace's Java projects. Edits go into the property (vetoes included) and are
 * reported to the composite's listeners; values set on the property show in the editor.
 */
public class PropertyUIWidget implements IPropertyChangeListener {
	private PropertyUIComposite owner_;
	private BaseSingleValuedProperty property_;
	private Label label_;
	private Control editor_;
	private Button browse_;
	private int status_;
	private String errorMessage_;
	private boolean updating_;

	PropertyUIWidget(PropertyUIComposite owner, BaseSingleValuedProperty property) {
		owner_ = owner;
		property_ = property;
		Composite parent = owner.getComposite();
		label_ = new Label(parent, SWT.NONE);
		String name = property.getDisplayName();
		label_.setText(name.endsWith(":") ? name : name + ":");
		label_.setToolTipText(property.getDescription());
		if (property instanceof JavaProjectProperty) {
			Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
			try {
				IJavaProject[] projects = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
				for (int i = 0; i < projects.length; i++)
					combo.add(projects[i].getElementName());
			} catch (JavaModelException e) {
			}
			editor_ = combo;
		} else {
			editor_ = new Text(parent, SWT.SINGLE | SWT.BORDER);
		}
		editor_.setToolTipText(property.getDescription());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		if (property instanceof FileProperty) {
			browse_ = new Button(parent, SWT.PUSH);
			browse_.setText("Browse...");
			browse_.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					browse();
				}
			});
		} else {
			gd.horizontalSpan = 2;
		}
		editor_.setLayoutData(gd);
		setText(property.getValueAsString());
		editor_.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event event) {
				if (!updating_)
					pushValue();
			}
		});
		property.addPropertyChangeListener(this);
		editor_.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				property_.removePropertyChangeListener(PropertyUIWidget.this);
			}
		});
		updateState(property.validate());
	}

	public IPropertyDescriptor getProperty() {
		return property_;
	}

	/** An IStatus severity: ERROR for a vetoed or invalid value and for an empty required one. */
	public int getStatus() {
		return status_;
	}

	public String getErrorMessage() {
		return errorMessage_;
	}

	public String getWidgetValue() {
		return editor_ instanceof Text ? ((Text) editor_).getText() : ((Combo) editor_).getText();
	}

	/** Shows the value, stores it in the property and reports the change. */
	public void setWidgetValue(String value) {
		setText(value);
		pushValue();
	}

	private void setText(String value) {
		updating_ = true;
		if (editor_ instanceof Text)
			((Text) editor_).setText(value == null ? "" : value);
		else
			((Combo) editor_).setText(value == null ? "" : value);
		updating_ = false;
	}

	private void pushValue() {
		String text = getWidgetValue();
		IStatus status;
		updating_ = true;
		try {
			property_.setValueAsString(text);
			status = property_.validate();
		} catch (CoreException e) {
			status = e.getStatus();
		} finally {
			updating_ = false;
		}
		updateState(status);
		owner_.firePropertyUIChange(new PropertyUIChangeEvent(this, property_.getName(), text));
	}

	private void updateState(IStatus status) {
		status_ = status.getSeverity();
		errorMessage_ = status.isOK() ? null : status.getMessage();
		editor_.setEnabled(property_.isEnabled());
		if (browse_ != null)
			browse_.setEnabled(property_.isEnabled());
	}

	private void browse() {
		String current = getWidgetValue();
		String res;
		if (property_ instanceof FolderProperty) {
			DirectoryDialog dialog = new DirectoryDialog(editor_.getShell());
			dialog.setFilterPath(current);
			res = dialog.open();
		} else {
			FileDialog dialog = new FileDialog(editor_.getShell(), SWT.OPEN);
			String[] exts = ((FileProperty) property_).getFileExtensions();
			if (exts != null)
				dialog.setFilterExtensions(PropertyUIHelper.instance().getFileExtensions(exts));
			if (current.length() > 0)
				dialog.setFilterPath(new File(current).getParent());
			res = dialog.open();
		}
		if (res != null)
			setWidgetValue(res);
	}

	/** A change made on the property itself: show it and re-validate. */
	public void propertyChange(PropertyChangeEvent event) {
		if (updating_ || editor_.isDisposed())
			return;
		if (event.getPropertyChangeType() == PropertyChangeEvent.PROPERTY_VALUE_CHANGE) {
			String text = property_.getValueAsString();
			setText(text);
			updateState(property_.validate());
			owner_.firePropertyUIChange(new PropertyUIChangeEvent(this, property_.getName(), text));
		} else {
			updateState(property_.validate());
		}
	}
}
