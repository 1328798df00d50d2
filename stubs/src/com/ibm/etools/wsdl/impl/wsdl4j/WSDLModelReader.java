/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl.wsdl4j): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl.wsdl4j;

import java.io.IOException;
import java.util.Collections;

import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.etools.wsdl.impl.ExtensibilityElementDeserializer;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.wsdl.extensions.schema.SchemaConstants;
import com.ibm.wsdl.xml.WSDLReaderImpl;

/** wsdl4j's reader, building the model classes of com.ibm.etools.wsdl.impl (imports included). */
class WSDLModelReader extends WSDLReaderImpl {
	WSDLModelReader(WSDLFactory wsdlFactory) {
		factory = wsdlFactory;
		verbose = false;
		ExtensibilityElementDeserializer deserializer = new ExtensibilityElementDeserializer();
		extReg = new ExtensionRegistry();
		extReg.setDefaultDeserializer(deserializer);
		extReg.registerDeserializer(Types.class, SchemaConstants.Q_ELEM_XSD_2001, deserializer);
	}

	/** Reads the file or URL into a WSDLResourceImpl of a new resource set, so that eResource() works on the model. */
	public Definition readWSDL(String wsdlURI) throws WSDLException {
		URI uri = wsdlURI.indexOf(':') > 2 ? URI.createURI(wsdlURI) : URI.createFileURI(wsdlURI);
		ResourceSet resourceSet = new ResourceSetImpl();
		WSDLResourceImpl resource = new WSDLResourceImpl(uri);
		resourceSet.getResources().add(resource);
		try {
			resource.load(Collections.singletonMap(WSDLResourceImpl.CONTINUE_ON_LOAD_ERROR, Boolean.FALSE));
		} catch (IOException e) {
			if (e.getCause() instanceof WSDLException)
				throw (WSDLException)e.getCause();
			throw new WSDLException(WSDLException.OTHER_ERROR, "WSDL URI: " + wsdlURI, e);
		}
		return resource.getDefinition();
	}
}
