/*
 * A resizable dialog that shows migration summary entries in a viewer inside a scrolled area and
 * offers only an OK button. When it is built with saveToFile true, it adds a checkbox that reveals
 * a file name field and a Browse button. validatePage keeps OK disabled while the checkbox is
 * checked and the trimmed name is empty. On OK with saving chosen, it asks before overwriting an
 * existing file and writes the same summary list to that file. Any failure is shown in an error
 * dialog and the dialog stays open.
 */
package com.ibm.j2c.migration.dialogs;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.command.J2CMigrationXSL;
import com.ibm.j2c.migration.command.XMLInsert;
import com.ibm.j2c.migration.store.J2CMigrationStore;
import com.ibm.j2c.migration.utils.MigrationSummaryViewer;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class J2CMigrationSummaryDialog extends Dialog {
	/**
	 * Used as the shell title only when non-null; otherwise the default title is kept.
	 */
	String title_;
	IPropertyUIWidgetFactory factory_ = J2CUIHelper.instance().getFactory();
	/**
	 * The same list is handed to the viewer for display and to J2CMigrationStore.write when
	 * saving.
	 */
	ArrayList summaryInfo_;
	/**
	 * When false, saveButton_, fileLabel_, fileName_ and browse_ are never created and stay null,
	 * which is why validatePage and okPressed test saveButton_ for null.
	 */
	boolean saveToFile_;
	Label fileLabel_;
	Text fileName_;
	Button saveButton_;
	Button browse_;
	
	public J2CMigrationSummaryDialog(Shell shell, String title, ArrayList summaryInfo, boolean saveToFile) {
		super(shell);
		title_ = title;
		summaryInfo_ = summaryInfo;
		// Adds SWT.RESIZE to the inherited style so the user can resize the dialog; the scrolled
		// composite then shows scroll bars when the content no longer fits.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		saveToFile_ = saveToFile;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title_ != null) {
			shell.setText(title_);
		}
	}
	
	public Control createDialogArea(Composite parent) {
		ScrolledComposite mainScroller = factory_.createScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayout layout = new GridLayout();
		mainScroller.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		mainScroller.setLayoutData(gd);

		Composite main = factory_.createComposite(mainScroller, SWT.NONE);
		layout = new GridLayout();
		// Three columns hold the file label, the text field and the Browse button on one row,
		// while the checkbox spans all three.
		layout.numColumns = 3;
		main.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gridData);

		MigrationSummaryViewer summaryViewer = new MigrationSummaryViewer(factory_, main, true);
		SashForm form = summaryViewer.getSashForm();
		gd = (GridData)form.getLayoutData();
		// Fixed hints of 598 by 398 pixels size the summary sash form, and it does not grab extra
		// width.
		gd.widthHint = 598;
		gd.heightHint = 398;
		gd.grabExcessHorizontalSpace = false;

		summaryViewer.initialize(summaryInfo_);

		if (saveToFile_) {
		    saveButton_ = factory_.createButton(main, MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SAVE_TO_FILE"), SWT.CHECK);
			gd = new GridData();
			gd.horizontalSpan = 3;
			saveButton_.setLayoutData(gd);
			// Starts unchecked to match the file controls, which are hidden further down.
			saveButton_.setSelection(false);
			saveButton_.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// The listener reads fileName_, fileLabel_ and browse_, which are created
					// later in this method but before any click can reach it. It shows or hides
					// the file controls and then re-evaluates whether OK is enabled.
					boolean selection = saveButton_.getSelection();
					fileName_.setVisible(selection);
					fileLabel_.setVisible(selection);
					browse_.setVisible(selection);
					validatePage();
				}
			});  
			fileLabel_ = factory_.createLabel(main, MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_FILE_NAME"), SWT.NONE);
			gd = new GridData();
			// The indent places the label under the checkbox text rather than under the box
			// itself.
			gd.horizontalIndent = 19;
			fileLabel_.setLayoutData(gd);
			fileName_ = factory_.createText(main, SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			fileName_.setLayoutData(gd);
			// Each edit re-validates, so OK turns off as soon as the field becomes blank while
			// saving is checked.
			fileName_.addListener(SWT.Modify, new Listener() {
				public void handleEvent(Event event) {
					validatePage();
				}
			});
			browse_ = factory_.createButton(main, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"), SWT.PUSH);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			browse_.setLayoutData(gd);
			browse_.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// A save-style file chooser filtered to "xml". A null result means the user
					// cancelled, so the text field keeps its current value.
					FileDialog fDialog = new FileDialog(getShell(), SWT.SAVE | SWT.PRIMARY_MODAL);
					String exts[] = {"xml"};
					fDialog.setFilterExtensions(PropertyUIHelper.instance().getFileExtensions(exts));
					String res = fDialog.open();
					if (res != null) {
						fileName_.setText(res);
					}
				}
			});
			// The file controls are hidden initially and shown only while the checkbox is checked.
			// Hidden controls still take their grid cells, so the layout does not shift when they
			// appear.
			fileName_.setVisible(false);
			fileLabel_.setVisible(false);
			browse_.setVisible(false);
		}
		
		// The preferred size of the content becomes the scroller's minimum size, so scroll bars
		// appear when the dialog is made smaller than that.
		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		main.setSize(p.x, p.y);
		mainScroller.setMinSize(p);
		mainScroller.setContent(main);
		
		return mainScroller;
	}

	/**
	 * Replaces the inherited OK and Cancel pair. OK is created as the default button, so pressing
	 * Enter also goes through okPressed.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// only an OK button
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	/**
	 * Surrounding blanks are trimmed, so a name of only spaces counts as empty.
	 */
	protected String getFileName() {
		return fileName_.getText().trim();
	}
	
	/**
	 * OK is enabled unless saving is checked and the trimmed name is empty. For example, checked
	 * with "  " disables OK, while unchecked with any text enables it.
	 */
	protected void validatePage() {
		if (saveButton_ == null || !saveButton_.getSelection()) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
		else {
			String fileName = getFileName();
			if (fileName == null || fileName.length() < 1) {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
			else {
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			}
		}
	}
	
	protected void okPressed() {
		// With no checkbox, or with it unchecked, the dialog simply closes.
		if (saveButton_ != null && saveButton_.getSelection()) {
			String fileName = getFileName();
			File file = new File(fileName);
			// For an existing file the user is asked to confirm. Answering no returns without
			// closing, so another name can be entered.
			if (file.exists()) {
				//Prompt for overwrite of the file
				String title = MigrationPlugin.getResourceString("OVERWRITE_TITLE");
				String message = MigrationPlugin.getMessage("MIGRATION_WIZARD_OVERWRITE", J2CUIHelper.instance().getDisplayString(fileName));
				// Long file paths are broken up so the question dialog can wrap them.
				message = wrapMessage(new StringBuffer(message));
				boolean doCancel = !MessageDialog.openQuestion(getShell(), title, message);
				if (doCancel) {
					return;
				}
			}
			try {
				// The summary is written first. A failure while adding the stylesheet reference is
				// ignored and the save continues. The name and its relative and absolute paths are
				// then passed to XMLInsert.progress, and J2CMigrationXSL.copy is called with the
				// same name.
				J2CMigrationStore.write(summaryInfo_, fileName);	
				try {
					XMLInsert.addStyleSheetDef(fileName);
				} catch (Exception e) {}
				XMLInsert.progress(fileName);
				File reportFile=new File(fileName);
				XMLInsert.progress("path="+reportFile.getPath()+":"+fileName); 
				XMLInsert.progress("absolute path="+reportFile.getAbsolutePath());
				reportFile.getAbsolutePath();
				J2CMigrationXSL.copy(fileName);
			}
			catch (Exception e) {
 				// Falls back to toString when the exception has no message, so the error dialog is
 				// never blank. Returning afterwards keeps the dialog open for another attempt.
 				String msg = e.getMessage();
				if (msg == null || msg.length() < 1) {
					msg = e.toString();
				}
				MessageDialog.openError(getShell(), MigrationPlugin.getResourceString("ERROR_TITLE"), msg);
				return;
			}
		}
		// Reached only when saving was not requested or the save succeeded; this closes the dialog
		// with the OK return code.
		super.okPressed();
	}
	
	/**
	 * Counts each run of characters without a space or newline, and as soon as a run would reach
	 * 69 characters it inserts a space before that character. The loop re-reads the growing buffer
	 * length, and the shifted character is counted as 1 on the next pass. For example, a
	 * 100-character path with no spaces becomes 68 characters, a space, then 32 characters.
	 * Leading and trailing blanks are trimmed from the result.
	 */
	private String wrapMessage(StringBuffer message) {
		int count = 0;
		for (int i = 0; i < message.length(); i++) {
			if (message.charAt(i) == ' ' || message.charAt(i) == '\n') {
				count = 0;
			}
			else {
				count++;
			}
			if (count > 68) {
				message.insert(i, ' ');
				count = 0;
			}
		}
		return message.toString().trim();
	}
}
