package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.ProjectInfo;
import com.ibm.j2c.migration.providers.ProjectInfoContentProvider;
import com.ibm.j2c.migration.providers.ProjectInfoLabelProvider;
import com.ibm.j2c.migration.providers.ProjectsTableCellModifier;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * @generated NOT
 */
public class MultipleProjectsConfigurationPage extends WizardPage {
	
	// table column names
	public final String STATUS = "Status";

	public final String PROJECT_NAME = "Project Name";
	
    public final String PROJECT_TYPE = "Project Type";

	// table viewer
	private TableViewer tableViewer;

	// table of the projects to configure
	private Table table;
	
    // column names for the configuration table
	private String[] columnNames = new String[]{STATUS, PROJECT_NAME, PROJECT_TYPE};
	
	// widget factory used to decorate controls correctly
    private IPropertyUIWidgetFactory factory;
    
    //main scroller
    private ScrolledComposite mainScroller_;
    
    private String[] availableProjectTypes;

	/**
	 * @generated
	 * @param pageName
	 */
	public MultipleProjectsConfigurationPage(String pageName) {
		super(pageName);
	}

	/**
	 * @generated
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public MultipleProjectsConfigurationPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	/**
	 * @generated NOT
	 * @param parent
	 */
	public void createControl(Composite parent) {
		
		// obtain widget factory for this page in case we need to create
        // widgets. The factory will correctly decorate the widgets and
        // provide standard UI for the property editor.
        factory = J2CUIHelper.instance().getFactory();

		// Create Scrolled Composite

		mainScroller_ = factory.createScrolledComposite(parent,
				SWT.V_SCROLL | SWT.H_SCROLL);
		GridLayout layout = new GridLayout();
    	mainScroller_.setLayout(layout);
    	GridData gd = new GridData(GridData.FILL_HORIZONTAL);  
    	mainScroller_.setLayoutData(gd);
        
    	mainScroller_.setExpandHorizontal( true );
    	mainScroller_.setExpandVertical(true);
    	
		Composite composite = factory.createComposite(mainScroller_,
				SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 6;

		composite.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);		
		
		this.createTable(composite);
		initializeTableViewer();		
		
		Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		composite.setSize(p.x, p.y);
		mainScroller_.setMinSize(p);        
		mainScroller_.setContent(composite);

		//help
		String pageName = this.getName();
		J2CInfoPopHelper.instance().setInfoHelp(composite, pageName,
		J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);	
        J2CInfoPopHelper.instance().setInfoHelp(mainScroller_, pageName, J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);

		// set the control
		setControl(mainScroller_);

	}	
	
	
	/**
	 * Fills the table from the wizard's transformers and validates the page.
	 */
	public void displayPage(){
		tableViewer.setLabelProvider(new ProjectInfoLabelProvider());
		tableViewer.setContentProvider(new ProjectInfoContentProvider());
		tableViewer.setInput(((MigrationWizard)this.getWizard()).transformers);
		this.setPageComplete(this.validatePage());
	}

	/**
	 * Creates the table control and it's columns.
	 * 
	 * @param parent
	 *            The parent composite
	 */
	private void createTable(Composite parent) {
		int style = SWT.MULTI | SWT.HIDE_SELECTION | SWT.FULL_SELECTION | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER;
		tableViewer = new TableViewer(parent, style);
		this.table = tableViewer.getTable();
		GridData gridData = new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL
						| GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalSpan = 3;
		table.setLayoutData(gridData);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// 1st column is status
		TableColumn column = new TableColumn(table, SWT.CENTER);
		column.setText(" "); //$NON-NLS-1$
		column.setWidth(20);

		// 2nd column is the project name
		column = new TableColumn(table, SWT.LEFT);
		column.setText(MigrationPlugin
				.getResourceString("MIGRATION_WIZARDS_MULT_PROJ_PROJECT_NAME")); //$NON-NLS-1$
		column.setWidth(220);

		// 3rd column is the project type
		column = new TableColumn(table, SWT.LEFT);
		column.setText(MigrationPlugin
				.getResourceString("MIGRATION_WIZARDS_MULT_PROJ_PROJECT_TYPE")); //$NON-NLS-1$
		column.setWidth(220);
	}
	
	/**
	 * Initializes the cell editors of the table: a text editor for the
	 * project name and a combo box for the project type.
	 * 
	 */
	private void initializeTableViewer() {
		tableViewer.setUseHashlookup(true);
		tableViewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];

		// Text editor with a length limit; not assigned to a column
		TextCellEditor textEditor = new TextCellEditor(table);
		((Text) textEditor.getControl()).setTextLimit(60);

		// Text editor for Project Name
		textEditor = new TextCellEditor(table);
		editors[1] = textEditor;
		
		// Combo box style editor for project type
		textEditor = new TextCellEditor(table);
		J2CProjectCreationHelper helper = J2CProjectCreationHelper.instance();
		availableProjectTypes = helper.getRegisteredProjectNames();
		editors[2] = new ComboBoxCellEditor(table, availableProjectTypes, SWT.READ_ONLY);

		// Assign editors to the viewer
		tableViewer.setCellEditors(editors);
		tableViewer.setCellModifier(new ProjectsTableCellModifier(this));
		
		tableViewer.addSelectionChangedListener(
			new ISelectionChangedListener(){

				public void selectionChanged(SelectionChangedEvent event) {
		             event.getSource();
		             ISelection sel = event.getSelection(); 
		             StructuredSelection strSel = (StructuredSelection)sel;
		             
		             ProjectInfo info = (ProjectInfo)strSel.getFirstElement();
		             
		             if( info != null && info.getStatus() != null && !info.getStatus().isOK() ){
		             	if( info.getStatus().getSeverity() == IStatus.WARNING){
							setErrorMessage(null);
							setMessage(info.getStatus().getMessage(),WizardPage.WARNING);
		             	}else if(info.getStatus().getSeverity() == IStatus.ERROR){
							setErrorMessage(info.getStatus().getMessage());
		             	}
		             }else{
						setErrorMessage(null);
						setMessage(null,WizardPage.WARNING);
		             }

				}
			}
		);
		
	tableViewer.addDoubleClickListener( new IDoubleClickListener() {
		public void doubleClick(DoubleClickEvent event) {
			
			event.getSource();
			ISelection sel = event.getSelection(); 
			StructuredSelection strSel = (StructuredSelection)sel;
			
			ProjectInfo info = (ProjectInfo)strSel.getFirstElement();
			IStatus stat = info.getStatus();
			ErrorDialog.openError(MultipleProjectsConfigurationPage.this.getShell(), "", stat.getMessage(), stat);
		}
		}
		);
		
		
	}


	/**
	 * retrieve the available project types registered to the J2CProjectCreationHelper.
	 * This method is called from the celleditor for the type column.
	 * @generated NOT
	 * @return String[]
	 */		
	public String[] getAvailableProjectTypes() {
		return this.availableProjectTypes;
	}

	/**
	 * @generated NOT
	 * @return TableViewer
	 */	
	public TableViewer getTableViewer() {
		return tableViewer;
	}

	/**
	 * this method updates all of the transformers with the name and type that
	 * was set for this ProjectInfo.  Usually there is only one transformer in the
	 * list of parents, but this will update all of them just to be sure.
	 * @generated NOT
	 * @return void
	 * @param info The projectInfo to use for updates
	 */		
	public void updateTransformers(ProjectInfo info) {
		Vector vecParents = info.getParents();
		Vector vec = ((MigrationWizard)this.getWizard()).transformers;
		for(int j = 0; j < vecParents.size(); j++){
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)vecParents.get(j);
			int i = vec.indexOf(transformer);
			transformer.setDefaultProjectName(info.getProjectName());
			transformer.setDefaultProjectType(info.getProjectType());
			vec.remove(i);
			vec.add(i, transformer);
		}
		((MigrationWizard)this.getWizard()).transformers = vec;
		this.setPageComplete(this.validatePage());
	}

	/** 
	 * Validates the table data.  If any of the ProjectInfo objects contains
	 * an error status, then this page is incomplete.  This method is called
	 * whenever data in the table is changed.
	 * 
	 * @generated NOT
	 * @return boolean -- true indicates that the page has been completed
	 */
	public boolean validatePage(){
		boolean res = true;
		int count = tableViewer.getTable().getItemCount();
		
		IStatus errorStatus = null;
		IStatus warningStatus = null;
		
		for(int i= 0; i < count; i++){
			TableItem ti = tableViewer.getTable().getItem(i);
			ProjectInfo pi = (ProjectInfo)ti.getData();
			
			if( pi.getStatus().getSeverity() == IStatus.ERROR ){
				errorStatus = pi.getStatus();
				break;
			}else if(pi.getStatus().getSeverity() == IStatus.WARNING){
				warningStatus = pi.getStatus();
			}
		}
		
		
		if( errorStatus == null ){
			this.setErrorMessage(null);
			if( warningStatus == null ){
				this.setMessage(null,WizardPage.WARNING);				
			}
			
		}else{
			res = false;
		}

		return res;
	}
	
	/**
	 * Invoke the method to apply the transformations. This is called only
	 * when moving from this page in the forward direction. It iterates
	 * over all of the transformers and calls WSDLtoJ2CBeanTransformer.transformWSDL
	 * to kick off all of the transformations.  The results of the transformation
	 * are held in the transformer itself.
	 * 
	 * @generated NOT
	 * @return void
	 */
	public void propertiesToModel() {
		Vector vec = ((MigrationWizard)this.getWizard()).transformers;
		Vector res = new Vector();
		for (int i = 0; i < vec.size(); i++) {
			WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)vec.get(i);
			transformer.transformWSDL();
			res.add(transformer);
		}
		((MigrationWizard)this.getWizard()).transformers = res;
	}

	/**
	 * This method is called when the user presses the 'next' button.  This will move the wizard
	 * to the summary page.  Upon leaving this page, we will take the user input and apply the results
	 * to the transformer (WSDLtoJ2CBeanTransformer).
	 * 
	 * @generated NOT
	 * @return IWizardPage
	 */
	public IWizardPage getNextPage() {

		Shell shell = this.getShell();
		Cursor cursor = null;
		if( shell != null ){
			Display d = shell.getDisplay();
			cursor = new Cursor(d,SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}

		try {
		this.propertiesToModel();
		
		SummaryPage page = ((MigrationWizard)this.getWizard()).sumPage;
		
		page.displayResults();

		return page;
		} finally {
			if( shell != null )
				shell.setCursor(null);
			if( !(cursor == null || cursor.isDisposed() ) ){
				cursor.dispose();
			}
		}
	}
	
	/**
	 * Returns true if the page is complete
	 * @generated
	 * @return boolean
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}	

}
