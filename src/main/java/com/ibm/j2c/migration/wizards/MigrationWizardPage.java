/*
 * Provides the first page of the WSDL migration wizard, where the user picks one WSDL file or a
 * folder of WSDL files, an output Java project, and the generation options. Two property groups
 * describe the input fields, and PropertyUIFactory turns them into widgets whose changes come back
 * through propertyUIChange. When the radio buttons or the single-project checkbox change,
 * refreshWidgets hides or shows properties and rebuilds both widget lists, then recomputes page
 * completion. On Next, updateModel builds the transformers, imports the needed resource adapters
 * and, for data-bindings-only runs, generates right away. getNextPage then chooses the folder
 * selection, summary or type-name page.
 */
package com.ibm.j2c.migration.wizards;

import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.utils.RARImportHelper;
import com.ibm.j2c.ui.core.rar.RARInfo;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.common.properties.FolderProperty;
import com.ibm.propertygroup.common.properties.JavaProjectProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The page listens to its own generated property UIs, so every widget edit is routed to
 * propertyUIChange for validation and for filling in the default project.
 */
public class MigrationWizardPage extends WizardPage implements IPropertyUIChangeListener {
 
	/**
	 * Label and description for the WSDL file property, read from the plugin resources when the
	 * page is constructed and handed to WSDLFileProperty in
	 * MigrationPageUIPropertyGroup.initialize.
	 */
	String labelString_ = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_FILE_PROPERTY_LABEL");
	String labelStringDesc_ = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_FILE_PROPERTY_DESC");
	String selectedPath_ = null;
	 /**
	  * properties_ holds the file, folder and project properties; properties2_ holds only the
	  * output project used in folder mode when one project is wanted for the whole folder.
	  */
	 MigrationPageUIPropertyGroup properties_;
	 SingleProjectPropertyGroup properties2_;
	
	/**
	 * Both lists are replaced each time refreshWidgets regenerates the UI, so they always match
	 * the current mode; determinePageCompletion validates them.
	 */
	protected ArrayList widgets_;
	protected ArrayList widgets2_;
	/**
	 * Nesting of the containers: mainScroller_ holds composite, which holds DynamicScroller, whose
	 * dynamicComposite holds Scroller_, staticComp2 and Scroller2_.
	 */
	private ScrolledComposite Scroller_;
	private ScrolledComposite Scroller2_;
	private ScrolledComposite DynamicScroller;
	private Composite dynamicComposite;
	private Composite composite;
	private ScrolledComposite mainScroller_;
	private Button checkFile;
	private Button checkFolder;
	private Composite staticComp2;
	private Button singleProj;
	/**
	 * True for single-file mode, false for folder mode; it decides which property getPathAsString
	 * and getProjectAsString read and which next page is chosen.
	 */
	private boolean isFile = true;
	/**
	 * Set by the single-project checkbox; refreshWidgets only uses it in folder mode.
	 */
	private boolean isSingleProject = false;
		
	/**
	 * The two generation options are kept exclusive by the data-bindings checkbox listener: when
	 * generateDataBindingsOnly is true, isCommandBean is false.
	 */
	protected boolean isCommandBean = false;
	protected boolean generateDataBindingsOnly = false;
	
	private RARInfo raElement;
	/**
	 * Number of registered resource adapters before any import, passed to each importRar call in
	 * updateModel.
	 */
	private int raNoBefore; 
	private IResourceAdapterRegistry raRegistry;
	/**
	 * Built in propertyUIChange when a valid service WSDL file is chosen in file mode, and used by
	 * updateModel for the single-file path.
	 */
	private WSDLtoJ2CBeanTransformer transformer; 
    
    /**
     * Property names; they must match exactly, because propertyUIChange compares event property
     * names with fileName_ and setDefaultProjName compares widget property names with
     * projectName_.
     */
    private String fileName_ = "WSDLFile";  //$NON-NLS-1$

    private String projectName_ = "Project";  //$NON-NLS-1$

	private Button comBeanButton;

	private Button genDataBeansOnly;

	private ServicesFileSystemTreeModel treeModel;
	/**
	 * True until the page is first shown; setVisible uses it to clear the error message only once.
	 */
	private boolean FirstOpens_=true;
	
	public MigrationWizardPage(String pageName) {
		super(pageName);
	}
	/**
	 * If either property group constructor throws, the exception is swallowed, properties_ can
	 * stay null and the guard below skips building every control.
	 */
	public void createControl(Composite parent) {		
		try {
		properties_ =  new MigrationPageUIPropertyGroup(this);
		properties2_ = new SingleProjectPropertyGroup(this);
		} catch  (Exception e) { 		}
		
		if(properties_!=null){  
			
			PropertyUIFactory uiFactory = PropertyUIFactory.instance();

			IPropertyUIWidgetFactory factory = J2CUIHelper.instance()
			.getFactory();
			// The outer scrolled composite becomes the page control, so the whole page can scroll
			// when it is larger than the wizard.
			mainScroller_ = factory.createScrolledComposite(parent,SWT.V_SCROLL | SWT.H_SCROLL);
			GridLayout layout = new GridLayout();	
			mainScroller_.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			mainScroller_.setLayoutData(gd);

			composite = factory.createComposite(mainScroller_, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 6;
			composite.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			composite.setLayoutData(gd);
				
			Composite staticComp = factory.createComposite(composite, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 6;
			staticComp.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticComp.setLayoutData(gd);

			
			// Read-only multi-line description spanning both columns of staticComp.
			Text te = factory.createText(staticComp, MigrationPlugin.getResourceString("MIGRATION_WIZARD_WSDL_SELECTION_PAGE_DESC2"),SWT.MULTI | SWT.READ_ONLY);
			
			gd = new GridData();
			gd.horizontalSpan = 2;
			te.setLayoutData(gd);

			checkFile = factory.createButton(staticComp,
					MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SELECT_FILE"), SWT.RADIO );
			// Selecting the file radio only acts when switching from folder mode: it flips isFile,
			// syncs both radios, rebuilds the dynamic widgets and revalidates them.
			checkFile.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					// Selecting the already-selected mode does nothing, which avoids a needless
					// rebuild.
					if (isFile == true) {
					} else {
						isFile = true;
						checkFile.setSelection(true);
						checkFolder.setSelection(false);
					    refreshWidgets(isFile);
						validateWidgets(widgets_, true);
					}

				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});
			gd = new GridData();
			gd.horizontalSpan = 2;
			checkFile.setLayoutData(gd);

			checkFolder = factory.createButton(staticComp, 
					MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SELECT_FOLDER"), SWT.RADIO);
			// Mirror of the file radio: it only acts when leaving file mode.
			checkFolder.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					if (isFile == true) {
						isFile = false;
						checkFile.setSelection(false);
						checkFolder.setSelection(true);

					    refreshWidgets(isFile);
						validateWidgets(widgets_, true);
						
					}

				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});
			gd = new GridData();
			gd.horizontalSpan = 2;
			checkFolder.setLayoutData(gd);
			// Initial radio state follows isFile, which starts as true, so the page opens in file
			// mode.
			if (isFile == true) {
				checkFile.setSelection(true);
				checkFolder.setSelection(false);
			}else {
				checkFile.setSelection(false);
				checkFolder.setSelection(true);
			}

			// This scroller holds the part of the page that refreshWidgets rebuilds when the mode
			// changes.
			DynamicScroller = factory.createScrolledComposite(composite,SWT.V_SCROLL | SWT.H_SCROLL);
			layout = new GridLayout();	
			DynamicScroller.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			DynamicScroller.setLayoutData(gd);

			dynamicComposite = factory.createComposite(DynamicScroller, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 6;
			dynamicComposite.setLayout(layout);
			gd = new GridData(GridData.FILL_BOTH);
			dynamicComposite.setLayoutData(gd);
			
			
			Scroller_ = factory.createScrolledComposite(dynamicComposite,SWT.V_SCROLL | SWT.H_SCROLL);
			layout = new GridLayout();	
			layout.marginHeight=0;					
			layout.marginWidth=0;					
			Scroller_.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			Scroller_.setLayoutData(gd);
			
			// First generation of the file, folder and project widgets; refreshWidgets replaces
			// this composite and widgets_ later.
			PropertyUIComposite uiComposite = 
			    uiFactory.generatePropertyUI(Scroller_,properties_);
			widgets_ = uiComposite.getUIWidgets();
			uiComposite.addPropertyUIChangeListener(this);
			Scroller_.setContent(uiComposite.getComposite());
			
			// staticComp2 holds the single-project checkbox; refreshWidgets shows it only in
			// folder mode.
			staticComp2 = factory.createComposite(dynamicComposite, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 1;
			layout.verticalSpacing = 6;
			staticComp2.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticComp2.setLayoutData(gd);
				
			
			singleProj = factory.createButton(staticComp2,
					MigrationPlugin.getResourceString("MIGRATION_WIZARDS_CREATE_ONE_PROJECT_FOR_FOLDER"), SWT.CHECK);
			// Toggling the checkbox rebuilds the widgets so the project field of properties2_
			// appears or disappears with it.
			singleProj.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					if (singleProj.getSelection() == true) {
						isSingleProject = true;
					}else {
						isSingleProject = false;

					}
					refreshWidgets(isFile);
				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});

			Scroller2_ = factory.createScrolledComposite(dynamicComposite,SWT.V_SCROLL | SWT.H_SCROLL);
			layout = new GridLayout();	
			layout.marginHeight=0;					
			layout.marginWidth=0;					
			Scroller2_.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			// Indenting by 16 pixels places the project field under the single-project checkbox.
			gd.horizontalIndent = 16;

			Scroller2_.setLayoutData(gd);
			
			PropertyUIComposite uiComposite2 = 
			    uiFactory.generatePropertyUI(Scroller2_,properties2_);
			widgets2_ = uiComposite2.getUIWidgets();
			uiComposite2.addPropertyUIChangeListener(this);
			Scroller2_.setContent(uiComposite2.getComposite());

			//static group at the bottom
			Composite staticCompBottom = factory.createComposite(composite, SWT.NULL);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 6;
			staticCompBottom.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			staticCompBottom.setLayoutData(gd);
			
			factory.createLabel(staticCompBottom,
					MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_ADVANCED_GENERATION_OPTIONS"), SWT.NONE);
			Label sep = factory.createSeparator(staticCompBottom, SWT.HORIZONTAL);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			sep.setLayoutData(gd);
			
			//generate data bindings only button
			genDataBeansOnly = factory.createButton(staticCompBottom,MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATE_DB_ONLY"),SWT.CHECK);
			gd = new GridData();
			gd.horizontalIndent = 16;
			gd.horizontalSpan = 2;
			genDataBeansOnly.setLayoutData(gd);
			genDataBeansOnly.setToolTipText(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATE_DB_ONLY_TOOLTIP"));
			// Checking data-bindings-only clears and disables the command-bean option; unchecking
			// re-enables it but leaves it unchecked.
			genDataBeansOnly.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					generateDataBindingsOnly = genDataBeansOnly.getSelection();
					if (genDataBeansOnly.getSelection()==true) {
						isCommandBean=false;
						comBeanButton.setSelection(false);
					}
					comBeanButton.setEnabled(!genDataBeansOnly.getSelection());
				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			}); 
			//generate command beans button
			comBeanButton = factory.createButton(staticCompBottom,MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATE_COMMAND_BEANS"),SWT.CHECK);
			gd = new GridData();
			gd.horizontalIndent = 16;
			gd.horizontalSpan = 2;
			comBeanButton.setLayoutData(gd);	
			comBeanButton.setToolTipText(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATE_COMMAND_BEANS_TOOLTIP"));
			// Only stores the choice; updateModel passes it to the transformers.
			comBeanButton.addSelectionListener(new SelectionListener() {

				public void widgetSelected(SelectionEvent e) {
					isCommandBean = comBeanButton.getSelection();
				}

				public void widgetDefaultSelected(SelectionEvent e) {

				}
			});
			

			// Applies the initial mode's visibility and page completion before the composite is
			// measured below.
			refreshWidgets(isFile);
			
			// The preferred size of the whole content becomes the scroller's minimum size, so
			// scrollbars appear once the wizard is smaller than that.
			Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			composite.setSize(p.x, p.y);
			mainScroller_.setMinSize(p);
			mainScroller_.setContent(composite);
			
			String pageName = getName();		
			// Registers context help for the page areas; the three option controls get their own
			// help ids.
			J2CInfoPopHelper.instance().setInfoHelp(composite,
					pageName,
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(staticCompBottom,
					pageName,
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(comBeanButton,
					pageName,
					"CommandBean",	 //$NON-NLS-1$
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(genDataBeansOnly,
					pageName,
					"DataBindingOnly",	 //$NON-NLS-1$
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(singleProj,
					pageName,
					"SingleProject",	 //$NON-NLS-1$
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(mainScroller_,
					pageName,
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			setControl(mainScroller_);	
			
			setPageComplete(determinePageCompletion());
			

			
		}
		
	}
	
	/**
	 * Returns the absolute file path in file mode or the folder path in folder mode, or null when
	 * that property has no value.
	 */
	public String getPathAsString(){
		 return properties_.getWSDLFileLocation(isFile);
	}
	/**
	 * In folder mode the project comes from properties2_, which is only visible when the
	 * single-project checkbox is checked.
	 */
	public String getProjectAsString(){
		 String res = ""; //$NON-NLS-1$
		 if(isFile)
		 res = properties_.getProjectName();
		 else res = properties2_.getProjectName();
		 return res;
	}
	/**
	 * Resolves the chosen name to a workspace project and returns null when no project of that
	 * name exists.
	 */
	public IProject getProject(){
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectAsString());
	
		if(project.exists())
			return project;
		else return null;
}
	/**
	 * Handles edits from both generated widget lists; events whose source is not a
	 * PropertyUIWidget are ignored.
	 */
	public void propertyUIChange(
			PropertyUIChangeEvent event) {
		
		    
		    if (event.getSource() instanceof PropertyUIWidget) {
		        
		        PropertyUIWidget widget = (PropertyUIWidget) event.getSource();
		        
		        int status = widget.getStatus();
	
		        // A widget in error shows its message and blocks the page; any other status goes
		        // on to file handling and a full completion check.
		        if (status != IStatus.ERROR) {
		            if(event.getPropertyName().equals(fileName_)){		            
		            	// Only a WSDL file that J2CMigrationUtils reports as defining services, in
		            	// file mode, creates a new transformer; its default project name is then
		            	// put into the project widget of widgets_.
		            	if( J2CMigrationUtils.getInstance().isServiceWSDLFile((String)event.getNewValue()).getSeverity()==IStatus.OK){		    
		            		if(isFile){ 
		            			transformer = new WSDLtoJ2CBeanTransformer();
		            		 	String str = (String)event.getNewValue();
		            		 	transformer.initRequiredProperties(str);
		            		 	String defaultProj = transformer.getDefaultProjectName();
		            		 	setDefaultProjName(widgets_,defaultProj);
		            		 	
		            		}
		            	}
		            }
		            // Recomputed after every non-error change, so messages from earlier edits are
		            // cleared or replaced.
		            setPageComplete(determinePageCompletion());
		        } else { 
		        	setErrorMessage(widget.getErrorMessage());
		            setPageComplete(false);

		        }
		    }
		
	}
	
	/**
	 * Both widget lists are always validated, so an error in widgets2_ replaces the message set
	 * for widgets_. In file mode the WSDL file must also define services. Example: all widgets OK
	 * but the file has no services gives false with the no-services message.
	 */
	public boolean determinePageCompletion() {
		
		boolean valid = true;

		boolean valid1= validateWidgets(widgets_, true);
		boolean valid2= validateWidgets(widgets2_, true);
		valid = valid1 && valid2;

		// Stale messages are cleared only when every widget validated.
		if (valid){
			if(getErrorMessage()!=null)
				setErrorMessage(null);
			if(getMessage()!=null)
				setMessage(null);
		}
		if(isFile){		
			
			IStatus st = J2CMigrationUtils.getInstance().isServiceWSDLFile(properties_.getWSDLFileLocation(isFile));
			
			if(st.getSeverity()!=IStatus.OK){
				// A status without an exception gets the generic no-services message; otherwise
				// the status's own message is shown.
				if(st.getException()==null)
				setErrorMessage(MigrationPlugin.getResourceString("ERROR_WSDL_FILE_HAS_NO_SERVICES_DEFINED"));
				else setErrorMessage(st.getMessage());
				valid=false;
			}
		
		}
		else  {
			// Folder mode has no service check; only a leftover plain message is cleared.
			if(valid){
				if(getMessage()!=null)
					setMessage(null);
			}
	
			}
		return valid;
	}
	
	/**
	 * Returns false at the first widget in ERROR. INFO and WARNING fall through to OK, so they
	 * only set a warning message and the scan goes on. Example: OK, WARNING, ERROR sets the
	 * warning, then the error, and returns false. A null list counts as valid.
	 */
	public boolean validateWidgets(ArrayList widgets,
			boolean setMessage) {

		if (widgets == null)
			return true;

		for (int i = 0; i < widgets.size(); i++) {

			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
			int status = widget.getStatus();
			switch (status) {
			case IStatus.ERROR:  
				if(setMessage)
					setErrorMessage(widget.getErrorMessage());
				return false;
			case IStatus.INFO:
			case IStatus.WARNING:
				if(setMessage)
					setMessage(widget.getErrorMessage(),WizardPage.WARNING);
			case IStatus.OK:
				break;
			}

		}
		return true;
	}
	/**
	 * Uses the superclass's next page as the default, shows a wait cursor, builds the model, then
	 * picks the page that suits the mode and options.
	 */
	public IWizardPage getNextPage() {
		IWizardPage resPage = super.getNextPage();
		 String str = getPathAsString();
		Shell shell = getShell();
		Display d = null;
		Cursor cursor = null;
		if (shell != null) {
			d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		try {
		try {
			updateModel();
		} catch (Exception e) {
			MessageDialog.openError(shell, "", e.getMessage());	//$NON-NLS-1$
			return null;
		}
		// With no path chosen the default next page from the superclass is returned.
		if((str != null )  ){

				// Folder mode goes to the folder selection page, fed with the tree model that
				// updateModel just built.
				if(!isFile){
					FolderServicesSelectionPage page =  ((MigrationWizard)getWizard()).folderServSelPage;
					page.displayResults(treeModel);
					resPage = page;
				}	else if (generateDataBindingsOnly){

					SummaryPage sumPage =  ((MigrationWizard)getWizard()).sumPage;
					sumPage.displayResults();
				
					return sumPage;

				}else{
					TypeAndPackageNameSelectionPage page =  ((MigrationWizard)getWizard()).typeNameSelPage;
					page.displayPage();
					resPage = page;

			}
		}
			return resPage;
		} finally {
		if (shell != null)
			shell.setCursor(null);
		if (cursor != null && !cursor.isDisposed())
			cursor.dispose();
		}
	}
	
	/**
	 * The data-binding wizard never moves past this page; other wizards may go on once the page is
	 * complete.
	 */
	public boolean canFlipToNextPage() {
		/**
		 * do not allow to go next if this is the DataBindingMigrationWizard.
		 */
		if(getWizard() instanceof DataBindingMigrationWizard)
			return false;
		return isPageComplete();
	}			


	  /**
	   * Property group for the input WSDL file, the WSDL folder and the output project;
	   * setVisibleProperty switches which ones are shown.
	   */
	  protected static class MigrationPageUIPropertyGroup extends
		    BasePropertyGroup
			 {

		  final MigrationWizardPage wizardPage;
		  
		    protected JavaProjectProperty   project_;

		    protected WSDLFileProperty wsdlFile_;

		    protected WSDLFolderProperty wsdlFolder_;

		    private String folderName_;


		    public MigrationPageUIPropertyGroup(MigrationWizardPage page) throws CoreException
		    	{
		        super("MigrationPageUIPropertyGroup", "MigrationPageUIPropertyGroup", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		        wizardPage=page;
		        folderName_ = "WSDLFolder"; //$NON-NLS-1$
		        // The properties are created only after wizardPage is assigned, since initialize
		        // reads the page's names and labels.
		        initialize();
		    }

		    public String getProjectName() {
		        return project_.getValueAsString();
		    }

		    public String getWSDLFileLocation(boolean isFile) {
		    	if(isFile)
		        return wsdlFile_.getValueAsString();
		    	else    return wsdlFolder_.getValueAsString();
		    }
		    public String getWSDLFolderLocation() {
		        return wsdlFolder_.getValueAsString();
		    }

		    /**
		     * The file property accepts only the wsdl extension. All three properties are
		     * required, and the project property reports changes to vetoableChange so a missing
		     * project is rejected.
		     */
		    private void initialize() throws CoreException {
		 
		        String[] exts = { "wsdl" };   //$NON-NLS-1$
		        wsdlFile_ = new WSDLFileProperty (wizardPage,
		        						wizardPage.fileName_,
		        						wizardPage. labelString_,
		        						wizardPage.labelStringDesc_,
		                                this, exts);

		        wsdlFile_.setRequired(true);
		        
			    wsdlFolder_ =  new WSDLFolderProperty (wizardPage,
					    folderName_,
					    MigrationPlugin.getResourceString("MIGRATION_WIZARDS_FOLDER_PROPERTY_LABEL"), //$NON-NLS-1$
					    MigrationPlugin.getResourceString("MIGRATION_WIZARDS_FOLDER_PROPERTY_DESC"), //$NON-NLS-1$
					    this);
			    wsdlFolder_.setRequired(true);
			    
		        project_ = new JavaProjectProperty(
		        		wizardPage.projectName_,
		                MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT"), //$NON-NLS-1$
		                MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT_DESC"), //$NON-NLS-1$
		                this);
		        project_.setRequired(true);
	
		        project_.addVetoablePropertyChangeListener(this);
		

		    }

		   
		    /**
		     * The cloned group looks up its own project property by name and registers itself on
		     * it, so the clone's property reports vetoable changes to the clone.
		     */
		    public Object clone()
		            throws CloneNotSupportedException {
		        MigrationPageUIPropertyGroup group = (MigrationPageUIPropertyGroup)super.clone();   
		        JavaProjectProperty projectProperty = 
			        (JavaProjectProperty)group.getProperty(wizardPage.projectName_);

		        projectProperty.addVetoablePropertyChangeListener(group);
		        return group;
		    }

		    

		    /**
		     * A null new value is always accepted. For the project property, a project that does
		     * not exist is vetoed with a message naming it; other properties pass unchecked.
		     */
		    public void vetoableChange(PropertyChangeEvent evt)
		            throws PropertyVetoException {
		        Object source = evt.getSource();
		        Object newValue = evt.getNewValue();
		        
		        if(newValue==null)
		           return;  
		        if (source == project_) {
		            org.eclipse.jdt.core.IJavaProject project = (IJavaProject) evt.getNewValue();
		            if (project != null && !project.exists()) {
		                throw new PropertyVetoException(
		                        MigrationPlugin.getMessage("ERROR_PROJECT_DOES_NOT_EXIST", //$NON-NLS-1$
		                                J2CUIHelper.instance().getDisplayString(
		                                        project.getProject().getName())), evt);
		            }
		            
		        }
		        

		    }

			/**
			 * In file mode the file and project fields are shown; in folder mode only the folder
			 * is shown, and the project comes from the other group instead.
			 */
			public void setVisibleProperty(boolean isFile) {
				if(isFile) {
					
					wsdlFile_.setEnabled(true);
					wsdlFile_.setHidden(false);
					wsdlFolder_.setEnabled(false);
					wsdlFolder_.setHidden(true);
					project_.setEnabled(true);
					project_.setHidden(false);
				}
				else{
					wsdlFile_.setEnabled(false);
					wsdlFile_.setHidden(true);
					wsdlFolder_.setEnabled(true);
					wsdlFolder_.setHidden(false);
					project_.setEnabled(false);
					project_.setHidden(true);
					
				}
			}
		}
	  /**
	   * Property group with only the output project used for a whole folder; it is shown only in
	   * folder mode with the single-project checkbox checked.
	   */
	  protected static class SingleProjectPropertyGroup extends
		    BasePropertyGroup
			 {

		  final MigrationWizardPage wizardPage;
		
		    protected JavaProjectProperty   project_;

		    private String projectName_;


		    public SingleProjectPropertyGroup(MigrationWizardPage page) throws CoreException
		    	{
		        super("SingleProjectPropertyGroup", "SingleProjectPropertyGroup", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		        wizardPage=page;
		        projectName_ = "Project"; //$NON-NLS-1$
		        initialize();
		    }

		    public String getProjectName() {
		        return project_.getValueAsString();
		    }

		    private void initialize() throws CoreException {
		 
		        project_ = new JavaProjectProperty(
		        		projectName_,
		                MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT"), //$NON-NLS-1$
		                MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_OUTPUT_PROJECT_DESC"), //$NON-NLS-1$
		                this);
		        project_.setRequired(true);
	
		        project_.addVetoablePropertyChangeListener(this);
		

		    }

		   
		    public Object clone()
		            throws CloneNotSupportedException {
		        // Same as the other group's clone: the copy registers itself on its own project
		        // property.
		        SingleProjectPropertyGroup group = (SingleProjectPropertyGroup)super.clone();   
		        JavaProjectProperty projectProperty = 
			        (JavaProjectProperty)group.getProperty(projectName_);		

		        projectProperty.addVetoablePropertyChangeListener(group);
		        return group;
		    }


			 /**
			  * Every change type is ignored here; only vetoableChange reacts to the project.
			  */
			 public void propertyChange(PropertyChangeEvent propertyChangeEvent)  {
			        
			        
			        switch (propertyChangeEvent.getPropertyChangeType()) {
			            case PropertyChangeEvent.PROPERTY_VALUE_CHANGE: {

			                break;
			            }
	
			        }
			    }
			    

			 /**
			  * Same rule as the file group: a null value passes and a project that does not exist
			  * is vetoed.
			  */
			 public void vetoableChange(PropertyChangeEvent evt)
			            throws PropertyVetoException {
			        Object source = evt.getSource();
			        Object newValue = evt.getNewValue();
			        
			        if(newValue==null)
			           return;  
			        if (source == project_) {
			            org.eclipse.jdt.core.IJavaProject project = (IJavaProject) evt.getNewValue();
			            if (project != null && !project.exists()) {
			                throw new PropertyVetoException(
			                        MigrationPlugin.getMessage("ERROR_PROJECT_DOES_NOT_EXIST", //$NON-NLS-1$
			                                J2CUIHelper.instance().getDisplayString(
			                                        project.getProject().getName())), evt);
			            }
			            
			        }
			        

			    }

			/**
			 * Enables and shows the project field together, or disables and hides it together.
			 */
			public void setVisibleProperty(boolean vis) {

					project_.setEnabled(vis);
					project_.setHidden(!vis);				
			}
		}
	  
	  
	  
	  /**
	   * File property whose string value is the absolute file-system path of its URI value rather
	   * than the URI text.
	   */
	  protected static class WSDLFileProperty extends
	  FileProperty {

			 final MigrationWizardPage wizardPage;

	  	    public WSDLFileProperty(MigrationWizardPage page,String propertyName, 
	  	    		String displayName, String propertyDescription, BasePropertyGroup parentGroup,
	  	            String[] validFileExtensions) throws CoreException {
	  	        super(propertyName, displayName, propertyDescription, parentGroup, validFileExtensions);
	  	        wizardPage=page;
	  	    }
	  	    /**
	  	     * Returns null when no value is set or when the URI cannot be turned into a file.
	  	     */
	  	    public String getValueAsString() {
	  	        String path = null;       
	  	        try {
	  	          URI uri = (URI) value;   
	  	          if (uri == null) {
	  	             return null;
	  	          }
	  	      
	  	          File file = uri.asFile();
	  	          path = file.getAbsolutePath();   
	  	      } catch (URIException e) {
	  	          path = null;
	  	      } 
	  			return path;
	  	    }
	  	}

	  /**
	   * Folder counterpart of WSDLFileProperty: the value is turned into an absolute folder path,
	   * or null.
	   */
	  protected static class WSDLFolderProperty extends
	        FolderProperty {

		  final MigrationWizardPage wizardPage;

	    public WSDLFolderProperty(MigrationWizardPage  page,String propertyName, 
	    		String displayName, String propertyDescription, 
	    		BasePropertyGroup parentGroup) throws CoreException {
	        super(propertyName, displayName, propertyDescription, parentGroup);
	        wizardPage=page;
	    }
	    
	    public String getValueAsString() {
	        String path = null;       
	        try {
	          URI uri = (URI) value;         
	          if (uri == null) {
	             return null;
	          }
	          File file = uri.asFile();
	          path = file.getAbsolutePath();         
	      } catch (URIException e) {
	          path = null;
	      } 
			return path;
	    }
	}
	/**
	 * Visibility is updated on both groups first and both UIs are then generated again from them,
	 * replacing widgets_ and widgets2_ and re-adding this page as listener; page completion and
	 * the dynamic area's size are then recomputed.
	 */
	private void refreshWidgets(boolean isFile){

		PropertyUIFactory uiFactory = PropertyUIFactory.instance();	
		
		properties_.setVisibleProperty(isFile);
	
		PropertyUIComposite uiComposite = 
		    uiFactory.generatePropertyUI(Scroller_,properties_);
		widgets_ = uiComposite.getUIWidgets();
		uiComposite.addPropertyUIChangeListener(this);
		Scroller_.setContent(uiComposite.getComposite());
		
		staticComp2.setVisible(!isFile);
		// True only in folder mode with the checkbox checked; in file mode the project field of
		// properties2_ is hidden whatever the checkbox shows.
		boolean res = (!isFile && isSingleProject)?true:false;

		properties2_.setVisibleProperty(res);
		PropertyUIComposite uiComposite2 = 
		    uiFactory.generatePropertyUI(Scroller2_,properties2_);
		widgets2_ = uiComposite2.getUIWidgets();
		uiComposite2.addPropertyUIChangeListener(this);
		Scroller2_.setContent(uiComposite2.getComposite());
	
		setPageComplete(determinePageCompletion());

		// The dynamic area is resized to its new preferred size, since hiding or showing fields
		// changes its height.
		Point p = dynamicComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		dynamicComposite.setSize(p.x, p.y);
		DynamicScroller.setContent(dynamicComposite);
		
	
	}
	public boolean isMigratedFolder (){
		return !isFile;
	}
	public boolean isSingleProjectGenerationForFolder (){
		return isSingleProject;
	}
	
	/**
	 * Writes projName into the widget whose property is named projectName_; a null list or a null
	 * name leaves every widget unchanged.
	 */
	public void setDefaultProjName(ArrayList widgets,String projName)
	{
		if (widgets == null)
			return;
		for (int i = 0;i < widgets.size(); i++){
			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
	        if(widget.getProperty().getName().equals(projectName_) && projName!=null)
	        	widget.setWidgetValue(projName);
	    }

	}
/**
 * Builds the transformers the later pages and generation need and stores them on the wizard; with
 * a null path it only toggles the cursor.
 */
public void updateModel() throws Exception
{
		String str = getPathAsString();
		
			String projStr = getProjectAsString(); 
   
			Shell shell = getShell();
		Display d = null;
		Cursor cursor = null;
		if (shell != null) {
			d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}

		try {
		if((str != null )  ){
			RARImportHelper rarHelper = new RARImportHelper(getContainer());
			  
		
			raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

			try {
			// Counts the adapters before importing; if counting fails, the trace is printed and
			// raNoBefore keeps its previous value, 0 at first.
			raNoBefore = raRegistry.getAllResourceAdapters().length;
			}catch (Exception ee){
				ee.printStackTrace();
			}

		// Folder mode: every WSDL in the folder gets an initialized transformer in a tree model,
		// and the pruned transformer list becomes the wizard's list.
		if(!isFile){
				J2CMigrationUtils mUtils = new J2CMigrationUtils();
				treeModel = mUtils.getAllInitializedTransformers(str,isCommandBean,generateDataBindingsOnly);
			Vector trans = treeModel.getAllTransformersAndPrune();

//			Adding adapters to the workspace
	
			((MigrationWizard)getWizard()).transformers = trans;
		
						// For each value in the adapter-type table, the matching resource adapter
						// archive is imported with fixed vendor and version strings.
						Hashtable adapterTypes = mUtils.getAdapterTypes();
						Enumeration aTypes = adapterTypes.elements();
						while(aTypes.hasMoreElements()){
							String aType = (String)aTypes.nextElement();
							rarHelper.importRar(aType, "ibm",  "1.0", raNoBefore);
						}
			//generate data bindings now!
			if (generateDataBindingsOnly) {
				// With data bindings only, generation runs now for each transformer, into the
				// chosen project when one project is wanted, otherwise with each transformer's own
				// target.
				Vector v = ((MigrationWizard)getWizard()).transformers;
				for (int y=0; y<v.size(); y++) {
					WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer)v.get(y);
					if (isSingleProject==true) {
						tr.transformWSDL(getProject());
					} else {
						tr.transformWSDL();
					}
					
				}								
			}
			}


			else  {

				// File mode uses the transformer built in propertyUIChange and sets both options
				// on it.
				transformer.setCommandBeansInformationRequired(isCommandBean);
				transformer.setGenerateDataBindingsOnly(generateDataBindingsOnly);
						// With data bindings only, a new transformer is built from the path and
						// run right away against the chosen project; it, not the one set up above,
						// goes into the wizard's list.
						if (generateDataBindingsOnly) {
							transformer = new WSDLtoJ2CBeanTransformer();
							transformer.setGenerateDataBindingsOnly(true);
							transformer.initRequiredProperties(str);
							transformer.transformWSDL(getProject());
						}
			Vector vec = new Vector();
			vec.add(transformer);

				
			((MigrationWizard)getWizard()).transformers = vec;

			// A transformer that reports no adapter type triggers no import.
			String eisType = transformer.getAdapterType();
			if (eisType!=null) {
			
			rarHelper.importRar(eisType, "ibm",  "1.0", raNoBefore);
			}
			}
			
			
		
		}	
		} finally {
		// Restores the normal cursor and disposes the wait cursor even when building the model
		// throws.
		if (shell != null)
			shell.setCursor(null);
		if (cursor != null && !cursor.isDisposed())
			cursor.dispose();
		}
		
		
	
	
}
/**
 * The first time the page is shown, the error message set by the initial validation in
 * createControl is cleared, so the user does not see an error before typing anything.
 */
public void setVisible(boolean visible) {
	super.setVisible(visible);
	if (visible ==true) {
		if (FirstOpens_) {
			setErrorMessage(null);
			FirstOpens_=false;
		}
	}

}
}
