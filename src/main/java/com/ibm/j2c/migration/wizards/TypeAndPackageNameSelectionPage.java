package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.model.MigrationJavaBeanObject;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.j2c.ui.wizards.J2CCommandBean_SelectionPage;
import com.ibm.propertygroup.common.properties.JavaClassNameProperty;
import com.ibm.propertygroup.common.properties.JavaPackageProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIComposite;
import com.ibm.propertygroup.ui.utilities.PropertyUIFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IMessageProvider;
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

/**
 * A page that allows the user to choose the package, interface and binding names.
 */
public class TypeAndPackageNameSelectionPage extends WizardPage implements IPropertyUIChangeListener {

	protected ArtifactNamesUIPropertyGroup properties_;
	/**
	 * This is null until createControl succeeds. validateWidgets treats null as valid.
	 */
	protected ArrayList widgets_;
	private ScrolledComposite Scroller_;
	private ScrolledComposite mainScroller_;

	private IPropertyUIWidgetFactory factory;
	private PropertyUIFactory uiFactory;
	
	private Composite composite;
	/**
	 * Constructor.
	 */
	public TypeAndPackageNameSelectionPage(String pageName) {
		super(pageName);
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		//initialize the Model with the page
		try {
			// If construction fails, properties_ stays null and the block below builds nothing, so
			// setControl is never called. The other methods assume properties_ is non-null.
			properties_ = new ArtifactNamesUIPropertyGroup(this);
		} catch (Exception e) {
		}

		if (properties_ != null) {
			
			uiFactory = PropertyUIFactory.instance();
			factory = J2CUIHelper.instance().getFactory();
			
			//create the Scrolled Composite (scroller)
			mainScroller_ = factory.createScrolledComposite(parent,
					SWT.V_SCROLL | SWT.H_SCROLL);
			GridLayout layout = new GridLayout();
			mainScroller_.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			mainScroller_.setLayoutData(gd);

			//create composite
			Composite composite = factory.createComposite(mainScroller_, SWT.NONE);

			GridLayout layout1 = new GridLayout();
			layout1.numColumns = 1;
			layout1.verticalSpacing = 6;
			composite.setLayout(layout1);

			GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
			composite.setLayoutData(gd1);

			//create the inner Scrolled Composite
			Scroller_ = factory.createScrolledComposite(composite, SWT.V_SCROLL
					| SWT.H_SCROLL);
			layout = new GridLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			Scroller_.setLayout(layout);
			gd = new GridData(GridData.VERTICAL_ALIGN_FILL
					| GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
			Scroller_.setLayoutData(gd);

			//Generate UI using the Utility class
			PropertyUIComposite uiComposite = uiFactory.generatePropertyUI(Scroller_,
					properties_);

			//initialize the list of widgets
			widgets_ = uiComposite.getUIWidgets();

			//add the page as a Listener of property Change of all the fields
			uiComposite.addPropertyUIChangeListener(this);

			Scroller_.setContent(uiComposite.getComposite());

			Point p = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			composite.setSize(p.x, p.y);

			mainScroller_.setMinSize(p);

			mainScroller_.setContent(composite);

			String pageName = this.getName();
			J2CInfoPopHelper.instance().setInfoHelp(composite,
					pageName,
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
			J2CInfoPopHelper.instance().setInfoHelp(mainScroller_,
					pageName,
					J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);

			//setControl
			setControl(mainScroller_);
		}

	}

	public void displayPage(){
	    
		Vector trans = ((MigrationWizard) getWizard()).transformers;
		// Only the first transformer is used. With an empty list, no defaults are set, but
		// completion is still recomputed.
		if(!trans.isEmpty()){
		WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)trans.get(0);

		
		// The target project is set before the defaults so the package property resolves against
		// that project's class path.
		properties_.setTargetProject(((MigrationWizard) getWizard()).getMigPage().getProject());
		
		//Initialize the default fields with the package, interface name and binding name
		MigrationGeneratedJ2CBeansObject j2cObj = 
			transformer.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans();
		// Defaults apply only when generated J2C beans exist. Null or empty names leave the
		// current field values.
		if(j2cObj!=null){
		MigrationJavaBeanObject bean = transformer.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean();
		properties_.setDefaultPackageName(bean.getPackage());
		properties_.setDefaultInterfaceName(transformer.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans().getInterface().getName());
		properties_.setDefaultBindingName(bean.getName());

		}
	    }

	    
	    // set the enablement for the next button
	    setPageComplete(determinePageCompletion());

	}
	
	
	/**
	 * @see IPropertyUIChangeListener#propertyUIChange(PropertyUIChangeEvent)
	 * the method takes the ProperyUIChangeEvent object that has been fired 
	 * and updates the Widget Status accordingly to its state  
	 */
	public void propertyUIChange(PropertyUIChangeEvent evt) {

		//retreiving the source of the event
		if (evt.getSource() instanceof PropertyUIWidget) {

			//cast the source to a PropertyUIWidget
			PropertyUIWidget widget = (PropertyUIWidget) evt.getSource();

			// only update the page if the new widget status isn't ERROR
			int status = widget.getStatus();
			// A non-error change re-validates every widget, so an error in another field still
			// blocks the page. An error shows this widget's message and blocks at once.
			if (status != IStatus.ERROR) {
				// update the enablement of the next and finish button 
				setPageComplete(determinePageCompletion());
			} else {
				setErrorMessage(widget.getErrorMessage());
				setPageComplete(false);
			}
		}
	}

	/**
	 * This method returns true if all of the fields have passed validation.
	 */
	public boolean determinePageCompletion() {
		boolean valid = validateWidgets(widgets_, true);
		// Messages are cleared only when every widget passes. On failure, the error set by
		// validateWidgets stays.
		if (valid) {
			if (getErrorMessage() != null)
				setErrorMessage(null);
			if (getMessage() != null)
				setMessage(null);
		}
		return valid;
	}
	
	/**
	 * @param widgets - a list of PropertyUIWidget Objects
	 * @param setMessage -true if function is allowed to write message to the page, false otherwise
	 * @return - true if the List is valid
	 * 
	 * this method iterates all over the widget status
	 * and returns false if it encountered a status with Error
	 * true otherwise
	 */
	public boolean validateWidgets(ArrayList widgets, boolean setMessage) {
		if (widgets == null)
			return true;
		for (int i = 0; i < widgets.size(); i++) {
			PropertyUIWidget widget = (PropertyUIWidget) widgets.get(i);
			int status = widget.getStatus();
			// INFO is handled like WARNING, and a later warning replaces an earlier one. The first
			// ERROR ends the scan, so widgets after it are not checked. A null list counts as
			// valid.
			switch (status) {
				case IStatus.INFO :
				case IStatus.WARNING :
					if (setMessage) 
						setMessage(widget.getErrorMessage(),
								IMessageProvider.WARNING);
					break;
				case IStatus.ERROR :
					if(setMessage)
						setErrorMessage(widget.getErrorMessage());
					return false;
				default :
					break;
			}
		}
		return true;
	}


	/**
	 * Each call writes the names into the model and reruns the WSDL transformation, so this has
	 * side effects. A wait cursor covers that work plus the next page's setup. The finally block
	 * restores the cursor and disposes it even if an exception escapes.
	 */
	public IWizardPage getNextPage() {
		Shell shell = getShell();
		Cursor cursor = null;
		if (shell != null) {
			Display d = shell.getDisplay();
			cursor = new Cursor(d, SWT.CURSOR_WAIT);
			shell.setCursor(cursor);
		}
		try {
		//fill the model with the page properties
		propertiesToModel();
		
		IWizardPage resPage = null;
		// if this wsdl contains top level operations we do not need to choose the methods (command beans)
		if (!((MigrationWizard)getWizard()).getMigPage().isCommandBean){ 
			SummaryPage page= ((MigrationWizard)getWizard()).sumPage;			
			page.displayResults();
			//return the summary page
			resPage =  page;
		}  else {
			J2CCommandBean_SelectionPage page = ((MigrationWizard) getWizard()).cmbSelPage;
			Vector cmbInfos = ((WSDLtoJ2CBeanTransformer) ((MigrationWizard) getWizard()).transformers
					.get(0)).getCommandBeanInfos();
			page.setMethNames(cmbInfos);
			page.displayPage();
			//return the operation page
			resPage =  page;
		}
		
		return resPage;
		} finally {
		if (shell != null)
			shell.setCursor(null);
		if (cursor != null)
			if (!cursor.isDisposed())
				cursor.dispose();
		}
	}
	
	/**
	 * A DataBindingMigrationWizard never allows Next from this page, whatever its validation says.
	 */
	public boolean canFlipToNextPage() {
		if (getWizard() instanceof DataBindingMigrationWizard) {
			return false;
		}
		return isPageComplete();
	}

	/**
	 * A protected static BasePropertyGroup class that is used to model the package, interface
	 * and binding names of the migration wizard
	 */
	protected static class ArtifactNamesUIPropertyGroup extends BasePropertyGroup {

		protected JavaPackageProperty package_;
		protected JavaClassNameProperty interfaceFileName_;
		protected JavaClassNameProperty bindingFileName_;
		private String packageName_, interfaceName_, bindingName_;
		final TypeAndPackageNameSelectionPage owner;
		/**
		* Constructor
		*/
		public ArtifactNamesUIPropertyGroup(TypeAndPackageNameSelectionPage page)
			throws CoreException {
			super(
				"ArtifactNamesUIPropertyGroup",
				"ArtifactNamesUIPropertyGroup",
				"");
			this.owner = page;
			// These names are the property keys. clone looks the properties up by them, so they
			// must match what initialize registers.
			packageName_ = "Package";
			interfaceName_ = "Interface";
			bindingName_ = "Binding";
			initialize();
		}
		
		public String getPackageName(){
			return package_.getValueAsString();
		}
		
		/**
		 * A null or empty name keeps the current value. A CoreException is printed, not rethrown.
		 */
		public void setDefaultPackageName(String pName){
			try{
				if(pName != null && !pName.equals("")){
					package_.setValueAsString(pName);
				}
			} catch (CoreException e){
				e.printStackTrace();
			}
		}

		public String getInterfaceName(){
			return interfaceFileName_.getValueAsString();
		}
		
		public void setDefaultInterfaceName(String sIName){
			try{
				if(sIName!= null && !sIName.equals("")){
					interfaceFileName_.setValueAsString(sIName);
				}
			} catch (CoreException e){
				e.printStackTrace();
			}
		}

		public String getBindingName(){
			return bindingFileName_.getValueAsString();
		}
		
		public void setDefaultBindingName(String sBindingName){
			try{
				if(sBindingName != null && !sBindingName.equals("")){
					bindingFileName_.setValueAsString(sBindingName);
				}
			} catch (CoreException e){
				e.printStackTrace();
			}
		}
		
		/**
		 * 
		 * @param project - a reference to the project that this wizard is migrating to
		 * the method sets the package property to use the class path of that project
		 */
		public void setTargetProject(IProject project){
			try {
				IJavaProject jProj = JavaCore.create(project);
				package_.setJavaProject(jProj);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		private void initialize() throws CoreException {

			package_ =
				new JavaPackageProperty(
					packageName_,
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_PACKAGE_LABEL"),
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_PACKAGE_DESC"),
					this);
			package_.setRequired(true);

			interfaceFileName_ =
				new JavaClassNameProperty(
					interfaceName_,
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_INTERFACE_LABEL"),
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_INTERFACE_DESC"),
					this);
			interfaceFileName_.setRequired(true);

			bindingFileName_ =
				new JavaClassNameProperty(
					bindingName_,
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_BINDING_LABEL"),
					MigrationPlugin.getResourceString("MIGRATION_PROPERTIES_DEFAULT_BINDING_DESC"),
					this);
			bindingFileName_.setRequired(true);

			
		}

		/**
		 * super.clone leaves the fields pointing to this group's properties. Looking them up by
		 * name on the copy re-points them to the copy's own properties.
		 */
		public Object clone() throws CloneNotSupportedException {
			ArtifactNamesUIPropertyGroup group = (ArtifactNamesUIPropertyGroup) super.clone();
			JavaPackageProperty property = (JavaPackageProperty) group
							.getProperty(packageName_);
			
			JavaClassNameProperty property1 = (JavaClassNameProperty) group.getProperty(interfaceName_);
			
			JavaClassNameProperty property2 = (JavaClassNameProperty) group.getProperty(bindingName_);
			group.package_ = property;
			group.interfaceFileName_ = property1;
			group.bindingFileName_ = property2;
			return group;
		}

	}
	
	//This method fills the model with Package, Interface and Binding names
	public void propertiesToModel(){
	    //fillintg the transformed object by the values from the UI	    
	    MigrationWizard wiz = (MigrationWizard) getWizard();
	    Vector vec = wiz.transformers;
	    if(!vec.isEmpty()){
	        WSDLtoJ2CBeanTransformer tran = (WSDLtoJ2CBeanTransformer) vec.get(0);
	        MigrationGeneratedJ2CBeansObject j2cBean = tran.getServiceObject().getGeneratedArtifacts().getGeneratedJ2CBeans();
	        // Without generated J2C beans, no names are written and no transformation runs.
	        if (j2cBean == null)
	        	return;
	        MigrationJavaBeanObject bean = j2cBean.getJavaBean(); 

	    // Names go into the model before transformWSDL, which works from them. The bean and the
	    // interface receive the same package.
	    j2cBean.getInterface().setName(properties_.getInterfaceName());
	    bean.setName(properties_.getBindingName());
	    	    
	    bean.setPackage(properties_.getPackageName());
	    j2cBean.getInterface().setPackage(properties_.getPackageName());
	    //Transform the WSDL to a java bean (among other things) after already knowing the missing information
	    tran.transformWSDL(wiz.getMigPage().getProject());
	    
	    // add the new transformed object
	    vec.remove(0);
	    vec.add(0,tran);
	    // return the modified transformed objects into the wizard
	    ((MigrationWizard) getWizard()).transformers = vec;
	    }
	}
}
