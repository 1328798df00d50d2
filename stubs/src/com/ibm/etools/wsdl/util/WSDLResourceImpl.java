/* Stand-in for the IDE's part (com.ibm.etools.wsdl.util): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.WSDLException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.xml.sax.InputSource;

import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;

/** A WSDL document read by wsdl4j; each imported WSDL gets a resource of its own in the same resource set. */
public class WSDLResourceImpl extends ResourceImpl {
	/** Load option: Boolean.FALSE makes load throw on a document that cannot be read; otherwise the error goes to getErrors(). */
	public static final String CONTINUE_ON_LOAD_ERROR = "CONTINUE_ON_LOAD_ERROR";

	private Definition definition;

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	public Definition getDefinition() {
		return definition;
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		try {
			definition = new WSDLFactoryImpl().newWSDLReader().readWSDL(getURI().toString(), new InputSource(inputStream));
		} catch (final WSDLException e) {
			if (options != null && Boolean.FALSE.equals(options.get(CONTINUE_ON_LOAD_ERROR)))
				throw new IOWrappedException(e);
			getErrors().add(new Diagnostic() {
				public String getMessage() {
					return e.getMessage();
				}

				public String getLocation() {
					return getURI().toString();
				}

				public int getLine() {
					return 0;
				}

				public int getColumn() {
					return 0;
				}
			});
			return;
		}
		host((DefinitionImpl)definition);
	}

	private void host(DefinitionImpl def) {
		def.setEResource(this);
		for (Iterator it = def.getEImports().iterator(); it.hasNext(); ) {
			DefinitionImpl imported = (DefinitionImpl)((Import)it.next()).getDefinition();
			if (imported == null || imported.eResource() != null)
				continue;
			WSDLResourceImpl resource = this;
			if (getResourceSet() != null) {
				resource = new WSDLResourceImpl(URI.createURI(imported.getDocumentBaseURI()));
				resource.definition = imported;
				resource.setLoaded(true);
				getResourceSet().getResources().add(resource);
			}
			resource.host(imported);
		}
	}
}
