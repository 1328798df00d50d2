/* Stand-in for the IDE's part (com.ibm.propertygroup.api): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.api;

import com.ibm.propertygroup.spi.PropertyVetoException;

public interface IVetoableChangeListener {
	void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException;
}
