/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.extensions.UnknownExtensibilityElement;

import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.etools.wsdl.ExtensibilityElement;

/** An extensibility element that keeps its DOM element (prefixes included). */
public class ExtensibilityElementImpl extends UnknownExtensibilityElement implements ExtensibilityElement {
	DefinitionImpl definition;

	public Resource eResource() {
		return definition == null ? null : definition.eResource();
	}
}
