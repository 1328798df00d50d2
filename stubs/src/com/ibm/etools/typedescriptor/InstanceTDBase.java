/* Stand-in for the IDE's part (com.ibm.etools.typedescriptor): written from the J2C migration plug-in's calls. */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The type descriptor of one XSD type or element: the platform it was laid out for and, for an array, its bounds.
 */
public interface InstanceTDBase extends EObject {
	PlatformCompilerInfo getPlatformInfo();

	/** ArrayTD elements. */
	EList getArrayDescr();
}
