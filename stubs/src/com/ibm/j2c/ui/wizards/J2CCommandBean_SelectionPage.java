/* Stand-in for the IDE's part (com.ibm.j2c.ui.wizards): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.wizards;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import com.ibm.j2c.ui.model.CommandBeanInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;

/**
 * One row per CommandBeanInfo: a check box with the method name, an editable command bean
 * class name, and the input and output type names.
 */
public class J2CCommandBean_SelectionPage extends WizardPage {

	private Vector methNames_ = new Vector();
	private Table table_;
	private Vector editors_ = new Vector();

	public J2CCommandBean_SelectionPage(String pageName) {
		super(pageName);
		setPageComplete(false);
	}

	public void setMethNames(Vector methNames) {
		methNames_ = methNames;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		table_ = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		table_.setLayoutData(new GridData(GridData.FILL_BOTH));
		table_.setHeaderVisible(true);
		table_.setLinesVisible(true);
		String[] keys = { "J2C_UI_COMMANDBEAN_COLUMN_METHOD", "J2C_UI_COMMANDBEAN_COLUMN_CLASS",
				"J2C_UI_COMMANDBEAN_COLUMN_INPUT", "J2C_UI_COMMANDBEAN_COLUMN_OUTPUT" };
		int[] widths = { 150, 250, 150, 150 };
		for (int i = 0; i < keys.length; i++) {
			TableColumn col = new TableColumn(table_, SWT.LEFT);
			col.setText(J2CUIPlugin.getMessage(keys[i]));
			col.setWidth(widths[i]);
		}
		table_.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				if (e.detail == SWT.CHECK)
					validate();
			}
		});
		setControl(composite);
		displayPage();
	}

	/** Builds the rows from the CommandBeanInfos given, all checked, and sets page completion. */
	public void displayPage() {
		if (table_ != null) {
			for (int i = 0; i < editors_.size(); i++) {
				TableEditor editor = (TableEditor) editors_.get(i);
				editor.getEditor().dispose();
				editor.dispose();
			}
			editors_.clear();
			table_.removeAll();
			for (int i = 0; i < methNames_.size(); i++) {
				CommandBeanInfo info = (CommandBeanInfo) methNames_.get(i);
				TableItem item = new TableItem(table_, SWT.NONE);
				item.setData(info);
				item.setChecked(true);
				item.setText(new String[] { str(info.getMethodName()), "", str(info.getInputTypeName()), str(info.getOutputTypeName()) });
				Text text = new Text(table_, SWT.NONE);
				text.setText(str(info.getClassName()));
				text.addListener(SWT.Modify, new Listener() {
					public void handleEvent(Event e) {
						validate();
					}
				});
				TableEditor editor = new TableEditor(table_);
				editor.grabHorizontal = true;
				editor.setEditor(text, item, 1);
				editors_.add(editor);
			}
		}
		validate();
	}

	/** Writes the class names into the same CommandBeanInfos and keeps only the checked ones in the Vector. */
	public void infoToModel() {
		if (table_ == null)
			return;
		methNames_.clear();
		TableItem[] items = table_.getItems();
		for (int i = 0; i < items.length; i++) {
			CommandBeanInfo info = (CommandBeanInfo) items[i].getData();
			info.setClassName(((Text) ((TableEditor) editors_.get(i)).getEditor()).getText().trim());
			if (items[i].getChecked())
				methNames_.add(info);
		}
	}

	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	private void validate() {
		String error = null;
		if (table_ != null) {
			TableItem[] items = table_.getItems();
			boolean checked = false;
			for (int i = 0; i < items.length && error == null; i++) {
				if (!items[i].getChecked())
					continue;
				checked = true;
				String name = ((Text) ((TableEditor) editors_.get(i)).getEditor()).getText().trim();
				IStatus st = JavaConventions.validateJavaTypeName(name, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
				if (st.getSeverity() == IStatus.ERROR)
					error = items[i].getText(0) + ": " + st.getMessage();
			}
			if (!checked && error == null)
				error = J2CUIPlugin.getMessage("J2C_UI_COMMANDBEAN_ERROR_NO_METHOD");
		}
		setErrorMessage(error);
		setPageComplete(table_ != null && error == null);
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
