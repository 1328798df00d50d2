/* Stand-in for the IDE's part (com.ibm.etools.application.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.application.operations;

import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IProject;

public class J2EEProjectCreationDataModel extends WTPOperationDataModel {
	public static final String PROJECT_NAME = "EditModelOperationDataModel.PROJECT_NAME";
	public static final String EAR_CREATE = "J2EEModuleCreationDataModel.EAR_CREATE";
	public static final String EAR_PROJECT_NAME = "J2EEModuleCreationDataModel.EAR_PROJECT_NAME";

	private ServerTargetDataModel serverTargetDM_ = new ServerTargetDataModel();
	private EARProjectCreationDataModel earDM_ = new EARProjectCreationDataModel();

	public void setProperty(String name, Object value) {
		super.setProperty(name, value);
		if (EAR_PROJECT_NAME.equals(name))
			earDM_.setProperty(PROJECT_NAME, value);
	}

	public ServerTargetDataModel getServerTargetDataModel() {
		return serverTargetDM_;
	}

	public EARProjectCreationDataModel getEarProjectCreationDataModel() {
		return earDM_;
	}

	public IProject getTargetProject() {
		return getProjectHandleFromName(getStringProperty(PROJECT_NAME));
	}
}
