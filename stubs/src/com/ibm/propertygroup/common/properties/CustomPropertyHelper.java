/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import com.ibm.propertygroup.api.ICustomProperty;

public class CustomPropertyHelper {
	public static boolean isJavaProjectProperty(ICustomProperty property) {
		return property instanceof JavaProjectProperty;
	}

	public static boolean isJavaPackageNameProperty(ICustomProperty property) {
		return property instanceof JavaPackageProperty && !(property instanceof JavaClassNameProperty);
	}

	public static boolean isJavaClassNameProperty(ICustomProperty property) {
		return property instanceof JavaClassNameProperty;
	}

	public static boolean isSingleFileProperty(ICustomProperty property) {
		return property instanceof FileProperty && !(property instanceof FolderProperty);
	}

	public static boolean isSingleFolderProperty(ICustomProperty property) {
		return property instanceof FolderProperty;
	}

	public static boolean isMultiFileProperty(ICustomProperty property) {
		return false;
	}

	public static boolean isMultiFolderProperty(ICustomProperty property) {
		return false;
	}
}
