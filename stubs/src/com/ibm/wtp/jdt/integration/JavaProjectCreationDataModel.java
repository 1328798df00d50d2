/* Stand-in for the IDE's part (com.ibm.wtp.jdt.integration): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.jdt.integration;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class JavaProjectCreationDataModel extends WTPOperationDataModel {
	public static final String PROJECT_NAME = "ProjectCreationDataModel.PROJECT_NAME";
	/** Relative to the project; "" (or unset) is the project root. */
	public static final String OUTPUT_LOCATION = "JavaProjectCreationDataModel.OUTPUT_LOCATION";
	/** An IClasspathEntry[]: the new project's classpath. */
	public static final String CLASSPATH_ENTRIES = "JavaProjectCreationDataModel.CLASSPATH_ENTRIES";
	public static final String CREATE_SOURCE_FOLDERS = "JavaProjectCreationDataModel.CREATE_SOURCE_FOLDERS";
}
