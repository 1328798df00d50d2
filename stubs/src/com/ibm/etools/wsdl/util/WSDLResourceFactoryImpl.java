/* Stand-in for the IDE's part (com.ibm.etools.wsdl.util): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class WSDLResourceFactoryImpl implements Resource.Factory {
	public Resource createResource(URI uri) {
		return new WSDLResourceImpl(uri);
	}
}
