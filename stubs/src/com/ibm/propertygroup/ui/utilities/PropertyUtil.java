/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.utilities): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.utilities;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

public class PropertyUtil {
	public static IPropertyType getPropertyType(IPropertyDescriptor property) {
		return property instanceof ISingleTypedProperty ? ((ISingleTypedProperty) property).getPropertyType() : null;
	}

	/** Converts the text to the property's type and sets it. */
	public static void setValueAsString(IPropertyDescriptor property, String text) throws CoreException {
		if (!(property instanceof BaseSingleValuedProperty))
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.j2c.ui", property.getName() + " takes no single value."));
		((BaseSingleValuedProperty) property).setValueAsString(text);
	}

	public static Object getValue(IPropertyDescriptor property) {
		return property instanceof ISingleValuedProperty ? ((ISingleValuedProperty) property).getValue() : null;
	}

	public static String getValueAsString(ISingleTypedProperty property) {
		return property instanceof ISingleValuedProperty ? ((ISingleValuedProperty) property).getValueAsString() : null;
	}

	public static String[] getValidValuesAsStrings(ISingleTypedProperty property) {
		return property.getPropertyType().getValidValuesAsStrings();
	}
}
