/*
 * Wizard page that shows the results of validating the migration's transformed files and offers an
 * optional "save to file" choice. createControl builds a scrolled composite holding a three-column
 * grid with the summary viewer, a checkbox, and a label, text field and Browse button that stay
 * hidden until the checkbox is ticked. Selections in the viewer's problem and summary lists update
 * the page's message area. displayResults needs createControl to have run first: it validates the
 * wizard's transformers, fills the viewer and sets page completion from the logged statuses.
 * performFinished asks before overwriting an existing file when saving is selected.
 */
package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.MigrationBaseObjectUIWrapper;
import com.ibm.j2c.migration.model.MigrationErrorLogInfo;
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.utils.MigrationSummaryViewer;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIHelper;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTextContentAssist;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class SummaryPage extends WizardPage {

	/**
	 * Set in createControl, and every widget on the page is created through it.
	 */
	IPropertyUIWidgetFactory factory;
	
	//Scrolled Composite
    ScrolledComposite mainScroller_;
    
    //MigrationSummaryViewer
    MigrationSummaryViewer summaryViewer_;
    
    //Composite
    Composite composite;

    //save to file Button
    Button saveButton_;
    
    //Browse Button
    Button browse_;
    
    //Label for textFile
    Label fileLabel_;
    
    PropertyUIWidgetTextContentAssist fileName_;

    /**
     * Mirrors the checkbox state so that performFinished can read it without touching the widget.
     */
    boolean saveToFile_ = false;
    
	public SummaryPage(String pageName) {
		super(pageName);
	}

	public SummaryPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {

		factory = J2CUIHelper.instance().getFactory();

		//create the Scrolled Composite (scroller)
		mainScroller_ = factory.createScrolledComposite(parent,
				SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayout layout = new GridLayout();
		mainScroller_.setLayout(layout);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		mainScroller_.setLayoutData(gd);

		//create composite 
		composite = factory.createComposite(mainScroller_, SWT.NONE);
		GridLayout lay = new GridLayout();
		lay.numColumns = 3;
		composite.setLayout(lay);
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.FILL_BOTH));

		summaryViewer_ = new MigrationSummaryViewer(factory, composite, false);

		SashForm form = summaryViewer_.getSashForm();
		// The cast assumes the viewer gave its sash form GridData; the fixed 498 by 308 hints also
		// feed the composite size computed at the end of createControl.
		gd = (GridData) form.getLayoutData();
		gd.widthHint = 498;
		gd.heightHint = 308;
		gd.grabExcessHorizontalSpace = false;

		//Add a selection Change Listener 
		summaryViewer_.getProblemViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {

						//getting the selection from the event
						ISelection sel = event.getSelection();
						
						//Casting the selection into an StructuredSelection form
						StructuredSelection strSel = (StructuredSelection) sel;
						// A null selection is ignored; otherwise only the first selected log entry
						// drives the message.
						if (strSel != null) {
						    MigrationErrorLogInfo logInf = (MigrationErrorLogInfo) strSel
								    .getFirstElement();
						if (logInf != null) {
						    IStatus stat = logInf.getStatus();
							if (stat != null) {
								// OK clears both messages, ERROR sets the error message, and
								// WARNING sets a warning; INFO and other severities leave the
								// current messages as they are.
								if (stat.isOK()) {
									setMessage(null);
									setErrorMessage(null);
								} else {
									if (stat.getSeverity() == IStatus.ERROR) {
										setErrorMessage(stat.getMessage());
									}else if(stat.getSeverity() == IStatus.WARNING){
										setMessage(stat.getMessage(), WizardPage.WARNING);
									}
								}
							}
						}
						}
					}
				});

		summaryViewer_.getSummaryViewer().addSelectionChangedListener(new ISelectionChangedListener(){

			public void selectionChanged(SelectionChangedEvent event) {

				//getting the selection from the event
				ISelection sel = event.getSelection();
				
				//Casting the selection into an StructuredSelection form
				StructuredSelection strSel = (StructuredSelection) sel;
				if(strSel != null){
					Object selected = strSel.getFirstElement();
					// Only wrapper elements are handled; an OK or null status clears both
					// messages, while any other status leaves them unchanged.
					if(selected instanceof MigrationBaseObjectUIWrapper){
						MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper) selected;
						if (wrapper != null) {
							IStatus stat = wrapper
									.getMigrationBaseObject().getStatus(false);
							if (stat != null) {
								if (stat.isOK()) {
									setMessage(null);
									setErrorMessage(null);
								}
							}else{
								setMessage(null);
								setErrorMessage(null);
							}
						}
					}


				}

			}

		});
		
		saveButton_ = factory.createButton(composite,
				MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SAVE_TO_FILE"), SWT.CHECK);

		gd = new GridData();
		gd.horizontalSpan = 3;
		saveButton_.setLayoutData(gd);

		saveButton_.setSelection(false);

		saveButton_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only visibility changes and the layout is not recomputed, so the hidden widgets
				// keep their grid cells and the page does not shift.
				saveToFile_ = saveButton_.getSelection();
				fileName_.getTextField().setVisible(saveToFile_);
				fileLabel_.setVisible(saveToFile_);
				browse_.setVisible(saveToFile_);
			}
		});

		// The label, text field and button fill the three columns of one row under the checkbox,
		// which spans all three.
		fileLabel_ = factory.createLabel(composite, MigrationPlugin
				.getResourceString("MIGRATION_WIZARDS_LABEL_FILE_NAME"),
				SWT.NONE);
		gd = new GridData();
		gd.horizontalIndent = 19;
		fileLabel_.setLayoutData(gd);

		fileName_ = factory.createTextWithContentAssist(composite, SWT.BORDER, new Vector());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fileName_.getTextField().setLayoutData(gd);
		fileName_.getTextField().addListener(SWT.Modify,
				new Listener (){
			public void handleEvent(Event event) {
			}
		});

//		provide a Browse... button to the fileName text field
		browse_ = factory.createButton(composite, J2CUIPlugin.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"), SWT.PUSH);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER)
		;
		browse_.setLayoutData(gd);
		browse_.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
//				create a file dialog and display it
				FileDialog fDialog = new FileDialog(getShell(), SWT.PRIMARY_MODAL | SWT.SAVE);
				// The dialog filters on the xml extension; cancelling returns null, which leaves
				// the text field unchanged.
				String [] exts = {"xml"};
				fDialog.setFilterExtensions(PropertyUIHelper.instance().getFileExtensions(exts));
				String res = fDialog.open();
				if(res!=null)
				{
					fileName_.getTextField().setText(res);
				}
				
			}
		});


	// Starts hidden to match the unticked checkbox set above.
	fileName_.getTextField().setVisible(false);
	fileLabel_.setVisible(false);
	browse_.setVisible(false);
	
	String pageName = this.getName();
	J2CInfoPopHelper.instance().setInfoHelp(parent,
			pageName,
			J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
	J2CInfoPopHelper.instance().setInfoHelp(mainScroller_,
			pageName,
			J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
		setControl(mainScroller_);

		// The size is measured only after all children exist; using it as the minimum size lets
		// the scroller show scroll bars when the page is smaller than its content.
		Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		composite.setSize(p.x, p.y);

		mainScroller_.setMinSize(p);

		mainScroller_.setContent(composite);
	}
	
	/**
	 * Called when TypeAndPackageNameSelectionPage.getNextPage moves to this page; the cast
	 * requires the wizard to be a MigrationWizard.
	 */
	public void displayResults(){
	    //retreive the vector of transformed objects from the wizard
	    Vector trans = ((MigrationWizard)getWizard()).transformers;
	    ArrayList list = J2CMigrationUtils.getInstance().validateFiles(trans);
	    
	  //display results
	    summaryViewer_.initialize(list);
	    
	    // Update page completion if the summary viewer detected any problems
		setPageComplete(determinePageCompletion());

	}
	
	/**
	 * A null or empty log counts as complete. Entries with a null status are skipped, and the
	 * first ERROR returns false at once. For example, statuses WARNING, INFO, ERROR give false at
	 * the third entry, while WARNING, OK give true.
	 */
	public boolean determinePageCompletion() {
		boolean complete = false;
		ArrayList logInfo = summaryViewer_.getLogInfo();
			if (logInfo != null && !logInfo.isEmpty()) {
				
				String warning=null;
				for(int i=0; i<logInfo.size(); i++){
					MigrationErrorLogInfo errorLog = (MigrationErrorLogInfo)logInfo.get(i);
					IStatus status = errorLog.getStatus();
					if(status!=null){
						int severity = status.getSeverity();
						switch(severity){
						case IStatus.ERROR:
							return false;
						case IStatus.INFO:
							break;
						case IStatus.OK:
							break;
						case IStatus.WARNING:
							if(warning==null)
								warning = status.getMessage();
							break;
						default:
					}
				}	
				}
				complete =true;
			}
			else
				complete = true;
		
		return complete;
	}
	/**
	 * Returns null only before createControl has created the field; afterwards it returns the
	 * trimmed text, which may be empty.
	 */
	protected String getFileName() {
		if (fileName_ != null)
			return fileName_.getTextField().getText().trim();
		return null;
	}

	/**
	 * Nothing happens unless the checkbox was ticked and the named file already exists; answering
	 * No to the overwrite question returns early.
	 */
	protected void performFinished() {
//		check to see if the save to file option is selected
		if(saveToFile_){
			String fileName = getFileName();
//			make sure that the fileName isn't null
//			and to see if the file already exists
			if(fileName!=null)
			{
				File file = new File(fileName);
				if(file.exists())
				{
//					if the file already exists, display a message asking the user if they 
//					want to override this file
					String title = MigrationPlugin.getResourceString("OVERWRITE_TITLE");
					// The message embeds the display form of the path and is then passed through
					// wrapMessage before the question dialog is shown.
					String message = MigrationPlugin.getMessage("MIGRATION_WIZARD_OVERWRITE", J2CUIHelper.instance().getDisplayString(fileName));
					message = J2CMigrationUtils.getInstance().wrapMessage(new StringBuffer(message));
					boolean op = MessageDialog.openQuestion(getShell(), title, message);
					if(!op)
						return;
				}
			}
		}
	}
}
