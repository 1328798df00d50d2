/*
 * Runs a one-page wizard that turns the bindings of a chosen WSDL file into data binding code
 * written into a workspace project. init preselects the file when the workbench selection is a
 * single WSDL file, and addPages sets the page's labels. performFinish reads the WSDL from the
 * page's path, copies its bindings into a list and hands them, with the page's project, to the
 * data binding generator.
 */
package com.ibm.j2c.migration.wizards;

import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.databinding.J2CMigrationDataBindingGenerator;

import java.util.ArrayList;
import java.util.Iterator;

import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.core.JavaElement;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DataBindingMigrationWizard extends Wizard implements INewWizard {

	
	/**
	 * The only page. init and addPages write its fields directly, so it must exist from the
	 * constructor on.
	 */
	MigrationWizardPage migPage_;

	/**
	 * Create a new wizard.
	 */
	public DataBindingMigrationWizard() {
		migPage_ = new MigrationWizardPage ("com.ibm.j2c.migration.wizards.DataBindingMigarionWizarPage");
		setWindowTitle ("J2C Migration");
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Leaves the page's path untouched unless the selection holds exactly one element. That
	 * element must be a file resource, or a compilation unit, whose location has a wsdl extension,
	 * compared without case.
	 */
	public void init(IWorkbench workbench,	IStructuredSelection selection)	{
		if (selection instanceof IStructuredSelection) {
			Iterator i = selection.iterator();
			if (i.hasNext()) {
				Object obj = i.next();
				if(!i.hasNext()){//only one selection object - otherwise - ignore
					if (obj instanceof IResource) {
						IResource r = ((IResource)obj);
						if (r.getType() == IResource.FILE){
							if ("wsdl".equalsIgnoreCase(r.getLocation().getFileExtension())){
								migPage_.selectedPath_ = r.getLocation().toString();
							}
						}
					} else if (obj instanceof JavaElement){
						JavaElement je = (JavaElement)obj; 
						if (je.getElementType() == IJavaElement.COMPILATION_UNIT){
							if (je.getResource().getLocation().getFileExtension().equalsIgnoreCase("wsdl")){
								migPage_.selectedPath_ = je.getResource().getLocation().toString();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		migPage_.labelString_ = "Data binding WSDL file:";
		migPage_.labelStringDesc_ = "Data binding WSDL file.";
		migPage_.setTitle("Data binding WSDL file selection");
		migPage_.setDescription("Choose a data binding WSDL file.");
		
		addPage(migPage_);
	}

	
	/**
	 * This method is called when 'Finish' button is pressed in the wizard. It
	 * reads the selected WSDL file and generates the data bindings of its
	 * bindings into the selected project.
	 */
	public boolean performFinish() 
	{
		// status becomes the return value; returning false keeps the wizard open so the user can
		// change the file or project.
		boolean status = true;		
		Cursor fWaitCursor = null;
		Shell shell = getShell();
		// The wait cursor is made only when a shell exists, and the reset and dispose below are
		// guarded to match.
		if (shell != null) 
		{
			Display d = shell.getDisplay();
			fWaitCursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(fWaitCursor);
		}
				
		try 
		{	
			WSDLFactory wsdlFact = new WSDLFactoryImpl();
			WSDLReader myReader = wsdlFact.newWSDLReader();
			// Any failure while reading or generating is caught below and shown in a dialog
			// instead of being thrown.
			Definition myDefinition = (Definition)myReader.readWSDL(migPage_.getPathAsString());
			EList list = myDefinition.getEBindings();
			ArrayList bindings = null;
			// A null or empty binding list is reported as not a data binding file, and the
			// generator is not run.
			if (list != null && list.size() > 0)
			{
				bindings = new ArrayList(list);
				J2CMigrationDataBindingGenerator generator = new J2CMigrationDataBindingGenerator(bindings, new ImportEnvironment());
				generator.writeToWorkspace(migPage_.getProject());
			}
			else
			{
				String errMsg = MigrationPlugin.getResourceString("ERROR_NOT_DATA_BINDING");
				MessageDialog.openError(getShell(),MigrationPlugin.getResourceString("ERROR_TITLE"), errMsg );				
				status = false;
			}
		} 
		catch (Exception e) 
		{
			String errMsg = e.getMessage();
			// Falls back to the exception's class name so the dialog never shows an empty message.
			if (errMsg == null  || errMsg.length() < 1)
				errMsg = e.getClass().getName();
			MessageDialog.openError(getShell(),MigrationPlugin.getResourceString("ERROR_TITLE"), errMsg );					
			e.printStackTrace();			
			status = false;
		}
		
		// Reached on success and on every handled failure, since the catch takes any exception;
		// the cursor is cleared before it is disposed.
		if (shell != null) shell.setCursor(null);
			
		if (fWaitCursor != null)
			fWaitCursor.dispose();
			
		return status;
   }
}
