/*
 * Lets the user pick, in a check box tree of folders and WSDL-to-J2C transformers, which services
 * to migrate, and on Next turns those picks into the wizard's transformer list. displayResults
 * loads a tree model and checks everything. checkAll keeps transformers whose service reports a
 * status unchecked and grayed, and validatePage requires at least one checked transformer.
 * getNextPage calls propertiesToModel, then routes to the summary page or the multiple-projects
 * page by the migration page's single-project setting, so this page works only inside
 * MigrationWizard.
 */
package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.providers.ServiceFolderContentProvider;
import com.ibm.j2c.migration.providers.ServiceFolderLabelProvider;
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class FolderServicesSelectionPage extends WizardPage
{
   
    private IPropertyUIWidgetFactory factory;
	private ScrolledComposite mainScroller_;
    /**
     * Wraps tree. Its input must be a ServicesFileSystemTreeModel, because the select buttons and
     * displayResults cast it to that type.
     */
    private CheckboxTreeViewer treeViewer;
    private Tree tree;
    private Composite composite;
   
    /**
	 * The constructor.
	 */
	public FolderServicesSelectionPage(String pageName) {
		super(pageName);
	}
	
	public FolderServicesSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
        
		this.factory = J2CUIHelper.instance().getFactory();
		
		// Add Scroller Composite
		mainScroller_ = factory.createScrolledComposite(parent,SWT.V_SCROLL | SWT.H_SCROLL);

		GridLayout layout = new GridLayout();
		mainScroller_.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		mainScroller_.setLayoutData(gd);
		mainScroller_.setExpandHorizontal(true);
		mainScroller_.setExpandVertical(true);

		//make the mainComposite display on the scroller		
        composite = factory.createComposite(mainScroller_, SWT.NONE);
		layout = new GridLayout();
        layout.verticalSpacing = 6;
		composite.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
			
		//tree
		tree = factory.createTree(composite, SWT.CHECK | SWT.MULTI | SWT.BORDER);
		// Fills and grabs both directions so the tree takes the space left above the button row.
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL|GridData.HORIZONTAL_ALIGN_FILL|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL);
        tree.setLayoutData(gd);

			
			
		//add the tree viewer
  		treeViewer = new CheckboxTreeViewer(tree);					
		treeViewer.setContentProvider(new ServiceFolderContentProvider());
		treeViewer.setLabelProvider(new ServiceFolderLabelProvider());	
		// Grayed items are the problem transformers marked in checkAll, and clicking one is
		// reverted to unchecked. Checking or unchecking a folder model cascades through checkAll,
		// which also rechecks page completion.
		treeViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				Object ob = event.getElement();
				boolean isGreyed = treeViewer.getGrayed(ob);
				if (isGreyed) treeViewer.setChecked(ob, false);
				else{
					if (ob instanceof ServicesFileSystemTreeModel) {
						ServicesFileSystemTreeModel treeModel = (ServicesFileSystemTreeModel) ob;
						checkAll(event.getChecked(),treeModel);
					}
 				}
				// Runs for single transformer clicks too, which bypass checkAll.
				setPageComplete(validatePage());
			}
		});
		
		// Shows the status message of the first selected transformer's service as the page error,
		// or clears the error when that status is null. Selecting a folder leaves the current
		// message as it is.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged( SelectionChangedEvent event ){
				StructuredSelection sel = (StructuredSelection)event.getSelection();
				Object ob = sel.getFirstElement();
				if (ob instanceof WSDLtoJ2CBeanTransformer){
					WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer)ob;
					IStatus stat = tr.getServiceObject().getStatus(false);
					if (stat==null)
						setErrorMessage(null);
					else setErrorMessage(stat.getMessage());
				}
				
			}
		
		});
		
		Composite buttonComp  = factory.createComposite(composite, SWT.NONE);
		FillLayout filllayout = new FillLayout();
		buttonComp.setLayout(filllayout);
		
		final Button selectAllButton = factory.createButton(buttonComp, MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_SELECT_ALL_BUTTON"), SWT.NONE);
		selectAllButton.addSelectionListener(new SelectionListener()
			{							
				public void widgetSelected(SelectionEvent e)
				{										
					// Both buttons act on the whole input model, so they also gray the problem
					// transformers again; nothing in this class clears a gray state.
					checkAll(true, (ServicesFileSystemTreeModel)treeViewer.getInput());
				}
		
				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
			});
		
		final Button deselectAllButton = factory.createButton(buttonComp, MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_DESELECT_ALL_BUTTON"), SWT.NONE);
		deselectAllButton.addSelectionListener(new SelectionListener()
			{							
				public void widgetSelected(SelectionEvent e)
				{
					checkAll(false, (ServicesFileSystemTreeModel)treeViewer.getInput());					
				}
		
				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
			});
	
        String pageName = getName();
        // The composite's preferred size becomes the scroller's minimum, so scroll bars appear
        // once the page is smaller than its content.
        Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        composite.setSize(p.x, p.y);
		
		// Adjust the scroller's content and the initial size for the scroll bars to display
		mainScroller_.setMinSize(p);
		mainScroller_.setContent(composite);
        J2CInfoPopHelper.instance().setInfoHelp(mainScroller_,pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);		
        J2CInfoPopHelper.instance().setInfoHelp(composite,pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
        
        setControl(mainScroller_);
    }
	
	
	/**
	 * Does nothing until createControl has built the controls; otherwise it replaces the tree
	 * input and starts with every usable transformer checked.
	 */
	public void displayResults(ServicesFileSystemTreeModel treeModel){

		if(mainScroller_ != null){
			treeViewer.setInput(treeModel);
			checkAll(true, (ServicesFileSystemTreeModel)treeViewer.getInput());
		}
	}
	
	public IWizardPage getNextPage() {
		// Both branches below replace this value, so the superclass result is not what gets
		// returned.
		IWizardPage next = super.getNextPage();  

		Shell shell = getShell();
		// The wait cursor covers the transformation that single-project generation runs inside
		// propertiesToModel. The finally block restores the default cursor even when that work
		// throws.
		Cursor cursor = null;
		
		if (shell != null) 
		{
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}			
		try {
		// Fills the wizard's transformers field before the chosen page's display method is called.
		propertiesToModel();
		
		if(((MigrationWizard)getWizard()).getMigPage().isSingleProjectGenerationForFolder()){
			// use another generation proc that works for all of them together
			
				SummaryPage sumPage = ((MigrationWizard)getWizard()).sumPage;
				sumPage.displayResults();
				next = sumPage;
		}
		
		else{
			MultipleProjectsConfigurationPage page = ((MigrationWizard)getWizard()).multProjPage;
			page.displayPage();
			next = page;
		}
		} finally {
		if (shell != null)
			shell.setCursor(null);
		if (cursor != null && !cursor.isDisposed()) {
			cursor.dispose();
		}
		}
		return next;
	}
	
	 /**
	  * Sets the check on each direct child folder of mod and on its whole subtree, then on each
	  * transformer at this level. Afterwards, any checked transformer whose service status is
	  * non-null is unchecked and grayed. Example: after Select All, a folder holding t1 (status
	  * null) and t2 (status set) leaves t1 checked, t2 gray and unchecked, and the page complete.
	  */
	 private void checkAll(boolean check,  ServicesFileSystemTreeModel mod) {
	    	for (int i = 0; i < mod.getChildren().size(); i++) {
				Object child = mod.getChildren().get(i);
				treeViewer.setChecked(child,check);
				treeViewer.setSubtreeChecked(child, check);
			}
			for (int j = 0; j < mod.getTransformers().size(); j++) {
				Object tran = mod.getTransformers().get(j);
				treeViewer.setChecked(tran,check);
			}
			//don't let em select ones with status != NULL
			//that means problems with them
			Object [] selectedObs = treeViewer.getCheckedElements();
			for (int i =0;i<selectedObs.length;i++){
				if (selectedObs[i] instanceof WSDLtoJ2CBeanTransformer){
					WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer)selectedObs[i];
					if (tr.getServiceObject().getStatus(false)!=null){
						treeViewer.setChecked(tr,false);
						treeViewer.setGrayed(tr,true);
					}
				}
			}
			
			setPageComplete( validatePage() );
		}
	
	 /**
	  * Keeps only checked transformers and drops folder models. With single-project generation,
	  * the wizard's transformers become the result of transforming all of them into the migration
	  * page's project; otherwise the selected transformers are stored unchanged.
	  */
	 public void propertiesToModel()
		{
		 	Vector selectedTrans = new Vector();
	    	Object [] selectedObs = treeViewer.getCheckedElements();
	    	for (int i =0;i<selectedObs.length;i++){
	    		if (selectedObs[i] instanceof WSDLtoJ2CBeanTransformer){
	    			selectedTrans.add(selectedObs[i]);
	    		}
	    	}
	    	if(((MigrationWizard)getWizard()).getMigPage().isSingleProjectGenerationForFolder()){
	    		((MigrationWizard)getWizard()).transformers = J2CMigrationUtils.getInstance().performTranformationForAll(selectedTrans,((MigrationWizard)getWizard()).getMigPage().getProject());
	    	}
	    	else{
	    		((MigrationWizard)getWizard()).transformers = selectedTrans;
	    	}
		}  
	 /**
	  * Uses completeness alone instead of the default, which would also call getNextPage and so
	  * run the transformation whenever the buttons refresh.
	  */
	 public boolean canFlipToNextPage(){
    	 return isPageComplete();
     }
	 /**
	  * Only transformers count as a selection, so checked folders with no usable transformer still
	  * fail with the not-selected message.
	  */
	 public boolean validatePage(){
	    	boolean res = true;
	    	Vector selectedTrans = new Vector();
	    	Object [] selectedObs = treeViewer.getCheckedElements();
	    	for (int i =0;i<selectedObs.length;i++){
	    		if (selectedObs[i] instanceof WSDLtoJ2CBeanTransformer){
	    			selectedTrans.add(selectedObs[i]);
	    		}
	    	}
	    	if (selectedTrans.isEmpty()){
	    		setErrorMessage(MigrationPlugin.getResourceString("ERROR_USER_CHOICE_SERVICES_NOT_SELECTED"));//No services chosen for generation
	    		return false;
	    	}
	    	if (res)
	    		setErrorMessage(null);
	    	return res;
	    }
	 
}
