package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.dialogs.J2CMigrationSummaryDialog;
import com.ibm.j2c.migration.model.MigrationServiceObject;
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.wizards.J2CCommandBean_SelectionPage;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.progress.IProgressConstants;

public class MigrationWizard extends Wizard implements INewWizard {
	
	DiagramOptionalPage diagPage;
	TypeAndPackageNameSelectionPage typeNameSelPage;
	J2CCommandBean_SelectionPage cmbSelPage;
	FolderServicesSelectionPage folderServSelPage;
	MultipleProjectsConfigurationPage multProjPage;
	SummaryPage sumPage;
	String fileName = null;
	
	
	private MigrationWizardPage migPage;
	
	boolean isFile=true;
	boolean saveToFile = false;
	
	
	Vector transformers = new Vector();

	/**
	 * @generated
	 */
	public MigrationWizard() {
		super();
		setWindowTitle(MigrationPlugin
				.getResourceString("MIGRATION_WIZARD_TITLE"));
		setNeedsProgressMonitor(true);
	}

	/**
	 * @generated
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/**
	 * Adding the pages to the Migration Wizard.
	 */
	public void addPages() {
		
		
		boolean doNotShow = MigrationPlugin.getDefault().getPreferenceStore().getBoolean("MigrationWizard_DoNotShowFirstPage");
		if( !doNotShow) {
			//first page
			diagPage = new DiagramOptionalPage(
					"com.ibm.j2c.migration.DiagramOptionalPage"); //$NON-NLS-1$		
			diagPage
					.setTitle( MigrationPlugin.getResourceString("MIGRATION_WIZARD_DIAGRAM_OVERVIEW_PAGE_TITLE")); 			
			diagPage
					.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migration_wiz.gif")); //$NON-NLS-1$

			diagPage
					.setDescription(MigrationPlugin.getResourceString("MIGRATION_WIZARD_DIAGRAM_OVERVIEW_PAGE_DESC"));

			addPage(diagPage);
		}
		
		//WSDL selection page
		migPage = new MigrationWizardPage(
				"com.ibm.j2c.migration.MigrationWizardPage"); //$NON-NLS-1$		
		migPage
				.setTitle( MigrationPlugin.getResourceString("MIGRATION_WIZARD_WSDL_SELECTION_PAGE_TITLE")); 
		migPage
				.setDescription(MigrationPlugin.getResourceString("MIGRATION_WIZARD_WSDL_SELECTION_PAGE_DESC"));		
		migPage
		.setImageDescriptor(MigrationPlugin.getImageDescriptor("icons/migration_wiz.gif")); //$NON-NLS-1$		
		addPage(migPage);	
		
		
		
	typeNameSelPage = new TypeAndPackageNameSelectionPage("com.ibm.j2c.migration.TypeAndPackageNameSelectionPage");
	typeNameSelPage.setTitle(
			MigrationPlugin.getResourceString("MIGRATION_WIZARD_DEFAULT_NAMES_CHANGE_TITLE"));
	typeNameSelPage.setDescription(
	MigrationPlugin.getResourceString("MIGRATION_WIZARD_DEFAULT_NSMAS_CHANGE_DESC"));		
		typeNameSelPage.setImageDescriptor(
				MigrationPlugin.getImageDescriptor("icons/migrate_set_wiz.gif"));
	addPage(typeNameSelPage);
	
	
	folderServSelPage = new FolderServicesSelectionPage("com.ibm.j2c.migration.FolderServicesSelectionPage");
	folderServSelPage.setTitle(
			MigrationPlugin.getResourceString("MIGRATION_WIZARD_SERVICE_SUBFOLDERS_TITLE"));
	folderServSelPage.setDescription(
	MigrationPlugin.getResourceString("MIGRATION_WIZARD_SERVICE_SUBFOLDERS_DESC"));		
	folderServSelPage.setImageDescriptor(
			MigrationPlugin.getImageDescriptor("icons/migrat_prjct_wiz.gif"));
	addPage(folderServSelPage);
	
	multProjPage = new MultipleProjectsConfigurationPage("com.ibm.j2c.migration.MultipleProjectsConfigurationPage");
	multProjPage.setTitle(
			MigrationPlugin.getResourceString("MIGRATION_WIZARD_MULT_PROJECTS_TITLE"));
	multProjPage.setDescription(
	MigrationPlugin.getResourceString("MIGRATION_WIZARD_MULT_PROJECTS_DESC"));		
	multProjPage.setImageDescriptor(
			MigrationPlugin.getImageDescriptor("icons/migrat_prjcts_wiz.gif"));
	addPage(multProjPage);
	
	
	cmbSelPage = new J2CCommandBean_SelectionPage("com.ibm.j2c.migration.MigCommandBeanSelectionPage");
	cmbSelPage.setTitle(
			J2CUIPlugin.getMessage("J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_TITLE"));		
	cmbSelPage.setDescription(
		J2CUIPlugin.getMessage("J2C_UI_COMMANDBEAN_SELECT_METHODS_PAGE_DESCRIPTION"));	
	cmbSelPage.setImageDescriptor(
			J2CUIPlugin.getImageDescriptor("icons/cmndbean_wiz.gif")); //$NON-NLS-1$
	addPage(cmbSelPage);
	
	sumPage = new SummaryPage("com.ibm.j2c.migration.SummaryPage");
	sumPage.setTitle(
			MigrationPlugin.getResourceString("MIGRATION_WIZARD_WSDL_SUMMARY_PAGE_TITLE"));		
	sumPage.setDescription(
			MigrationPlugin.getResourceString("MIGRATION_WIZARD_WSDL_SUMMARY_PAGE_DESC"));	
	sumPage.setImageDescriptor(
			MigrationPlugin.getImageDescriptor("icons/migrat_smmry_wiz.gif")); //$NON-NLS-1$
	addPage(sumPage);
	
	
	
	}

	
	/**
	 * @return Returns the migPage.
	 */
	public MigrationWizardPage getMigPage() {
		return migPage;
	}

	/**
	 * <p>
	 * When moving from the command bean selection page to the summary page,
	 * refreshes the command bean models of all transformers and updates the
	 * summary page. Pages are checked by their full names.
	 * </p>
	 */
	public IWizardPage getNextPage(IWizardPage prevPage) {
		IWizardPage page = super.getNextPage(prevPage);
		if (page != null) {
			
			String pageName = page.getName();
			String prevPageName = prevPage.getName();
			if( pageName.equals("com.ibm.j2c.migration.SummaryPage") && prevPageName.equals("com.ibm.j2c.migration.MigCommandBeanSelectionPage")){
			J2CCommandBean_SelectionPage comSelP = (J2CCommandBean_SelectionPage)prevPage;
			comSelP.infoToModel();
			
			

			for (int i = 0; i < transformers.size(); i++) {
				WSDLtoJ2CBeanTransformer tran  = (WSDLtoJ2CBeanTransformer)transformers.get(i);
				tran.refreshCommandBeanModel();
				
			}
			
			SummaryPage suP = (SummaryPage)page;
			suP.displayResults();
				
				
			}	
					
		} 
		return page;
	}

	/**
	 * @generated
	 */
	public boolean canFinish() {
		String pName = this.getContainer().getCurrentPage().getName();
		if(pName.equals("com.ibm.j2c.migration.SummaryPage") || 
		pName.equals("com.ibm.j2c.migration.bindingDetails")){
			return this.getContainer().getCurrentPage().isPageComplete();
		}
		
		return false;
	}

	/**
	 * @generated NOT
	 */
	public boolean performFinish() {
		//we need to check the page that is displayed
		
		String pageName = getContainer().getCurrentPage().getName();
		
		if(pageName.equals("com.ibm.j2c.migration.SummaryPage")){
			
			
			saveToFile = sumPage.saveToFile_;
			fileName = sumPage.getFileName();
			sumPage.performFinished();			
			
		}
		final String name = migPage.getPathAsString();
		final Job generationJob = new Job(MigrationPlugin.getResourceString("MIGRATION_WIZARD_TITLE") + " - " + name) {
		    public IStatus run(IProgressMonitor monitor) {
		    	//create a summary data structure
		    	ArrayList summaryInfo = new ArrayList(6);
		        IStatus status = J2CMigrationUtils.getInstance().generateCode(transformers, monitor, summaryInfo, fileName, false);
		        monitor.done();
		        
		        if( monitor.isCanceled() ){
		            status = Status.CANCEL_STATUS;
		        }else{
		        	//show the summary dialog if any errors occurred
		        	showSummary(summaryInfo);
		        	
		            Action details = showMigrationSummaryAction(summaryInfo);
		            setProperty(IProgressConstants.ACTION_PROPERTY, details);
		        	if(status.isOK()){
		        		status = new Status(Status.OK, "com.ibm.j2c.migration", Status.OK, MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_MIGRATION_SUMMARY"), null);
		            }
		            
		           
		            
		        }
		        return status;
		    }

		
		};
		generationJob.setProperty(IProgressConstants.ICON_PROPERTY, J2CUIPlugin.getImageDescriptor("icons/j2c_wizsnippets.gif")); //$NON-NLS-1$
        generationJob.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
		generationJob.setUser(true);
	    generationJob.schedule();
		
		return true;
	}
	
	
	
	/**
	 * @param summaryInfo
	 */
	protected void showSummary(final ArrayList summaryInfo) {
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				
		    	boolean showDialog = false;
		    	
		    	for (int i = 0; i < summaryInfo.size(); i++) {
					Object object = summaryInfo.get(i);
						if( object instanceof MigrationServiceObject ) {
							MigrationServiceObject service = (MigrationServiceObject)object;
							if( service.checkStatus(true) == Status.ERROR ) {
								showDialog = true;
								break;
							}
						}
				}
		    	if( showDialog ) {
		    		showMigrationSummaryAction(summaryInfo).run();
		    	}				
			}
		});
		
		
		
	}
	
	protected Action showMigrationSummaryAction(final ArrayList summaryInfo) {
		return new Action(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_MIGRATION_SUMMARY")) {
            public void run() {
            	
                J2CMigrationSummaryDialog dialog = 
                    new J2CMigrationSummaryDialog( getShell(), 
                    		MigrationPlugin.getResourceString("MIGRATION_WIZARD_TITLE_SUMMARY"), 
                    		summaryInfo, !sumPage.saveToFile_ );
                dialog.open();
             
            }
        };
	}
	

}
