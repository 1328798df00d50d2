/*
 * Shows a wizard page with a topology image and a "do not show again" check box, and stores that
 * box's state in the plugin preferences when the wizard asks for the next page. createControl
 * builds the controls and loads the image once into im, which dispose frees. getNextPage depends
 * on createControl having already created the check box.
 */
package com.ibm.j2c.migration.wizards;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DiagramOptionalPage extends WizardPage {
	IPropertyUIWidgetFactory factory;
    Composite composite;
    Label diagramLbl;
    /**
     * Created by this page with no device and freed in dispose; kept so that a repeated
     * createControl reuses it instead of loading it again.
     */
    Image im = null;
   
    Button doNotShowAgainButton;
    /**
	 * The constructor.
	 */
	public DiagramOptionalPage(String pageName) {
		super(pageName);
	}	
	public DiagramOptionalPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
        factory = J2CUIHelper.instance().getFactory();

        composite = factory.createComposite(parent, SWT.NONE);
        GridLayout lay = new GridLayout();
        lay.numColumns = 1;
        composite.setLayout(lay);
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL|
								             GridData.HORIZONTAL_ALIGN_FILL|
								             GridData.GRAB_HORIZONTAL|
								             GridData.GRAB_VERTICAL));

        // The bundle text stays the label's content if the image below fails to load.
        diagramLbl = factory.createLabel(composite,MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_FILE_NAME"),SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalIndent = 19;
        gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_CENTER;
        diagramLbl.setLayoutData(gd);
        if (im != null){
        	 diagramLbl.setImage(im);
        } else{
            
	        try {
	    		// The $nl$ segment lets find pick a locale-specific copy of the icon. A missing
	    		// URL or unreadable data ends in the catch and leaves the label without an image.
	    		URL iconURL = MigrationPlugin.getDefault().find(new Path("$nl$/icons/J2C_migration_topology.jpg"));
	    		ImageData data = ImageDescriptor.createFromURL(iconURL).getImageData();
	    		diagramLbl.getSize();
	    		im= new Image(null, data);				
				diagramLbl.setImage(im);
	        }catch(Exception e){
	        	diagramLbl.setImage(null);
	        }
       }
       
       diagramLbl.setImage(im);
       // Two empty labels act as spacer rows in the single column, pushing the check box below the
       // image.
       factory.createLabel(composite,SWT.NONE);
       factory.createLabel(composite,SWT.NONE);
        doNotShowAgainButton = factory.createButton(composite,MigrationPlugin.getResourceString("MIGRATION_WIZARD_DIAGRAM_O_PAGE_DO_NOT_SHOW"), SWT.CHECK);
        String pageName = getName();
        J2CInfoPopHelper.instance().setInfoHelp(composite,pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(doNotShowAgainButton,pageName,J2CInfoPopHelper.J2CMIG_WIZARD_PACKAGE);
        setControl(composite);
	}
	public void dispose(){
		super.dispose();
		if (im != null){
			im.dispose();
		}
	}
	/**
	 * Gets the page to return from the superclass first, then writes the check box state under
	 * MigrationWizard_DoNotShowFirstPage and saves the store only when it reports unsaved changes.
	 * The inherited canFlipToNextPage also calls getNextPage, so the value may be written whenever
	 * the wizard refreshes its buttons, not only on Next.
	 */
	public IWizardPage getNextPage(){
		IWizardPage rePage = super.getNextPage();
		IPreferenceStore pStore = MigrationPlugin.getDefault().getPreferenceStore();
		pStore.setValue("MigrationWizard_DoNotShowFirstPage", doNotShowAgainButton.getSelection());
		if (pStore.needsSaving()){
			MigrationPlugin.getDefault().savePluginPreferences();
		}
		return rePage;
	}
}
