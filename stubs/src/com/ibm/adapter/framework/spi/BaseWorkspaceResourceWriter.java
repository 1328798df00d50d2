/* Stand-in for the IDE's part (com.ibm.adapter.framework.spi): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

public abstract class BaseWorkspaceResourceWriter implements IWorkspaceResourceWriter {
	public BaseWorkspaceResourceWriter() {
	}

	public abstract IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException;

	public abstract URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException;

	public abstract IWorkspaceResourceWriter newInstance();
}
