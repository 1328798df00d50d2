/* Stand-in for the IDE's part (com.ibm.etools.j2ee.servertarget): written from the J2C migration plug-in's calls. */
package com.ibm.etools.j2ee.servertarget;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class ServerTargetDataModel extends WTPOperationDataModel {
	public static final String RUNTIME_TARGET_ID = "ServerTargetDataModel.RUNTIME_TARGET_ID";
}
