/* Stand-in for the IDE's part (com.ibm.propertygroup.api): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.api;

public class PropertyHelper {
	public static boolean isPropertyGroup(IPropertyDescriptor property) {
		return property instanceof IPropertyGroup;
	}

	public static boolean isSingleValuedProperty(IPropertyDescriptor property) {
		return property instanceof ISingleValuedProperty;
	}

	public static boolean isSingleTypedProperty(IPropertyDescriptor property) {
		return property instanceof ISingleTypedProperty;
	}

	public static boolean isMultiValuedProperty(IPropertyDescriptor property) {
		return property instanceof IMultiValuedProperty;
	}

	public static boolean isCustomProperty(IPropertyDescriptor property) {
		return property instanceof ICustomProperty;
	}
}
