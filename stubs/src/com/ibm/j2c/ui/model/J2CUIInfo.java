/* Stand-in for the IDE's part (com.ibm.j2c.ui.model): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.model;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * What the J2C wizards carry from page to page: the interface definition, its writer and write properties.
 */
public class J2CUIInfo {
	public IImportEnvironment Environment_;
	public OutboundInterfaceDefinition JavaInterface_;
	public IWorkspaceResourceWriter writer_;
	public IPropertyGroup writeProperties_;
	public String InterfaceImplName_;
	public String ProjectName_;
}
