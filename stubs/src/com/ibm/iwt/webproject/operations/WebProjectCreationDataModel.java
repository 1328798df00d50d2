/* Stand-in for the IDE's part (com.ibm.iwt.webproject.operations): written from the J2C migration plug-in's calls. */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.J2EEProjectCreationDataModel;

public class WebProjectCreationDataModel extends J2EEProjectCreationDataModel {
}
