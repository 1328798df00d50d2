/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.spi.BasePropertyGroup;

/**
 * A folder in the file system; the value is a "file:" URI of its absolute path.
 */
public class FolderProperty extends FileProperty {
	public FolderProperty(String name, String displayName, String description, BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, parent, null);
		folder_ = true;
	}
}
