/* Stand-in for the IDE's part (com.ibm.etools.typedescriptor): written from the J2C migration plug-in's calls. */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

public interface ArrayTD extends EObject {
	String getUpperBound();
}
