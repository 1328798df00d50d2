/* Stand-in for the IDE's part (com.ibm.iwt.webproject.operations): written from the J2C migration plug-in's calls. */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.J2EEModuleCreationOperation;
import com.ibm.j2c.ui.natures.ModuleNature;

/** Creates the Web project (a Java project with the Web nature) and its EAR. */
public class WebProjectCreationOperation extends J2EEModuleCreationOperation {
	public WebProjectCreationOperation(WebProjectCreationDataModel model) {
		super(model, ModuleNature.WEB_NATURE_ID);
	}
}
