/*
 * Finds components in EMF XSD schemas, reads values from appinfo annotations whose source is the
 * wsadie URI, and flattens particle trees into lists of their leaf terms. getXSDComponent resolves
 * a component either by qualified name or by walking a URI fragment path from the schema.
 * checkMPOXSDType reads two annotation tags through getAnnotationTagValue. collectParticles calls
 * itself for each nested model group. The only shared state is the singleton that instance()
 * creates on its first call.
 */
package com.ibm.j2c.migration.databinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class J2CMigrationDataBindingHelper {	
	/**
	 * Created lazily by instance(); the helper holds no other state.
	 */
	private static J2CMigrationDataBindingHelper helper_ = null;
	private static final String WSADIE_ANN_SOURCE_URI = "http://www.wsadie.com/appinfo";
	private static final String WSADIE_ANN_MULTIOUTPUT_ELEM = "multipleOutput";
	private static final String WSADIE_ANN_MESSAGEBUFFER_ELEM = "messageBuffer";

	public static J2CMigrationDataBindingHelper instance() {
		if (helper_ == null) {
			helper_ = new J2CMigrationDataBindingHelper();
		}
		return helper_;
	}

	/**
	 * Uses the component's own target namespace when it is a named component, and otherwise the
	 * enclosing schema's namespace; returns null when neither is available.
	 */
	public String getXSDNamespaceURI(XSDComponent component) {
		String ns = null;
		if (component instanceof XSDNamedComponent) {
			ns = ((XSDNamedComponent) component).getTargetNamespace();
		}
		if (ns == null) {
			XSDSchema schema = component.getSchema();
			if (schema != null) {
				ns = schema.getTargetNamespace();
			}
		}
		return ns;
	}

	/**
	 * Only "XSDType" and "XSDElement" resolve by qualified name; any other type string, including
	 * "", treats localpart as a '/'-separated path of URI fragment segments. For "a/b", segment
	 * "a" is resolved from the schema and "b" from that result.
	 */
	public XSDComponent getXSDComponent(XSDSchema xsdSchema, String type, String namespaceURI, String localpart) {
		EObject xsdObject = null;
		if (type.equals("XSDType")) {
			xsdObject = xsdSchema.resolveTypeDefinition(namespaceURI, localpart);
		} else if (type.equals("XSDElement")) {
			xsdObject = xsdSchema.resolveElementDeclaration(namespaceURI, localpart);
		} else {
			// otherwise walk the URI fragment path segment by segment
			xsdObject = xsdSchema;
			StringTokenizer stringTokenizer = new StringTokenizer(localpart, "/");
			while (stringTokenizer.hasMoreTokens()) {
				String fragment = stringTokenizer.nextToken();
				// Each segment is resolved relative to the object found for the previous one, so a
				// null result must stop the walk before the next cast.
				xsdObject = ((InternalEObject) xsdObject).eObjectForURIFragmentSegment(fragment);
				if (xsdObject == null) {
					break; // leave with null obj
				}
			}
		}
		// A result that is not an XSDComponent is returned as null.
		if ((xsdObject != null) && (xsdObject instanceof XSDComponent)) {
			return (XSDComponent) xsdObject;
		} else {
			return null;
		}
	}

	/**
	 * Returns true when either tag's text parses as true; Boolean(String) accepts only "true" in
	 * any case, so a missing tag or text such as "yes" counts as false.
	 */
	public boolean checkMPOXSDType(XSDTypeDefinition xsdTypeDefinition) {
		boolean isMultiOutput = false;
		boolean isMessageBuffer = false;
		
		String multiOutputStr = getAnnotationTagValue(xsdTypeDefinition.getAnnotation(),
				WSADIE_ANN_MULTIOUTPUT_ELEM, null);
		String messageBufferStr = getAnnotationTagValue(xsdTypeDefinition.getAnnotation(),
				WSADIE_ANN_MESSAGEBUFFER_ELEM, null);
		
		if (multiOutputStr != null)
			isMultiOutput = new Boolean(multiOutputStr).booleanValue();
		if (messageBufferStr != null)
			isMessageBuffer = new Boolean(messageBufferStr).booleanValue();
		
		if (!isMultiOutput && !isMessageBuffer) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * For each matching tagged element, reads the named attribute, or the first child's text when
	 * annotationAttribute is null. It returns the first non-null value. DOM getAttribute returns
	 * "" for an absent attribute, so attribute mode stops at the first tagged element.
	 */
	public String getAnnotationTagValue(XSDAnnotation annotation, String annotationTag, String annotationAttribute) {
		if (annotation == null) {
			return null;
		}
		
		Iterator applicationInformation = annotation.getApplicationInformation(WSADIE_ANN_SOURCE_URI).iterator();
		String annotationValue = null;

		while (applicationInformation.hasNext()) {

			Element appinfo = (Element) applicationInformation.next();
			NodeList nodes = appinfo.getElementsByTagName(annotationTag);
			int length = nodes.getLength();

			for (int i = 0; i < length; i++) {

				Element taggedElement = (Element) nodes.item(i);
				if (annotationAttribute != null) {
					annotationValue = taggedElement.getAttribute(annotationAttribute);
				} else {
					Text node = (Text) taggedElement.getFirstChild();
					if (node != null) {
						annotationValue = node.getNodeValue();
					}
				}

				if (annotationValue != null) {
					return annotationValue;
				}
			}
		}
		return annotationValue;
	}
	
	/**
	 * Depth-first and in order: sequence(a, choice(b, c)) yields [a, b, c]. Model groups
	 * themselves are never added, and a null particle adds nothing.
	 */
	public void collectParticles(XSDParticle xsdParticle, java.util.ArrayList xsdTypes) {
		if (xsdParticle == null)
			return;
		XSDTerm xsdTerm = xsdParticle.getTerm();
		
		if (xsdTerm instanceof XSDModelGroup) {
			XSDModelGroup xsdModelGroup = (XSDModelGroup)xsdTerm;
			
			for (Iterator i = xsdModelGroup.getParticles().iterator(); i.hasNext();) {
				XSDParticle childXSDParticle = (XSDParticle) i.next();
				
				collectParticles(childXSDParticle, xsdTypes);
			}
		} else {
	      	xsdTypes.add(xsdTerm);
		}
		
		return;
	}
}
