/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyDescriptor;

/**
 * The name, display name (the name when none is given) and description shared by groups and properties.
 */
public abstract class BasePropertyDescriptor implements IPropertyDescriptor {
	private String name_;
	private String displayName_;
	private String description_;

	protected BasePropertyDescriptor(String name, String displayName, String description) {
		name_ = name;
		displayName_ = displayName;
		description_ = description;
	}

	public String getName() {
		return name_;
	}

	public String getDisplayName() {
		return displayName_ == null || displayName_.length() == 0 ? name_ : displayName_;
	}

	public String getDescription() {
		return description_;
	}
}
