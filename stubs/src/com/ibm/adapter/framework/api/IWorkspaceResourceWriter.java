/* Stand-in for the IDE's part (com.ibm.adapter.framework.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.api;

import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Writes an import result into the workspace: initialize() hands out the write properties,
 * writeToWorkspace() writes with their values.
 */
public interface IWorkspaceResourceWriter {
	IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException;

	URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException;

	IWorkspaceResourceWriter newInstance();
}
