/* Stand-in for the IDE's part (com.ibm.propertygroup.ui.listener): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.ui.listener;

public interface IPropertyUIChangeListener {
	void propertyUIChange(PropertyUIChangeEvent event);
}
