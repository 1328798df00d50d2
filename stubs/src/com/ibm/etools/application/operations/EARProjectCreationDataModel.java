/* Stand-in for the IDE's part (com.ibm.etools.application.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.application.operations;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IProject;

public class EARProjectCreationDataModel extends WTPOperationDataModel {
	/** The EAR project handle, or null while no EAR name is set. */
	public IProject getTargetProject() {
		return getProjectHandleFromName(getStringProperty(J2EEProjectCreationDataModel.PROJECT_NAME));
	}
}
