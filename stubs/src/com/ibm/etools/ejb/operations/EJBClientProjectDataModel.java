/* Stand-in for the IDE's part (com.ibm.etools.ejb.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.ejb.operations;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class EJBClientProjectDataModel extends WTPOperationDataModel {
	public static final String CLIENT_PROJECT_NAME = "EJBClientProjectDataModel.CLIENT_PROJECT_NAME";
}
