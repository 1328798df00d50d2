/* Stand-in for the IDE's part (com.ibm.etools.ejb.operations): written from the J2C migration plug-in's calls. */
package com.ibm.etools.ejb.operations;

import com.ibm.etools.application.operations.J2EEProjectCreationDataModel;

public class EJBProjectCreationDataModel extends J2EEProjectCreationDataModel {
	private EJBClientProjectDataModel clientDM_ = new EJBClientProjectDataModel();

	public EJBClientProjectDataModel getNestEJBClientProjectDM() {
		return clientDM_;
	}
}
