/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Types;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;

/** A wsdl4j definition whose reader builds the classes of this package. */
public class DefinitionImpl extends com.ibm.wsdl.DefinitionImpl implements Definition {
	private Resource resource;

	public Resource eResource() {
		return resource;
	}

	public void setEResource(Resource resource) {
		this.resource = resource;
	}

	/**
	 * Unlike the EMF-based class, whose getEBindings is the live containment list, this builds a
	 * new list from the binding map on each call, so adding to or removing from it leaves the
	 * definition unchanged.
	 */
	public EList getEBindings() {
		return new BasicEList(getBindings().values());
	}

	public Types getETypes() {
		return (Types)getTypes();
	}

	/**
	 * Likewise a fresh flat copy, with the per-namespace import lists joined in the map's
	 * iteration order; edits to it do not reach the definition.
	 */
	public EList getEImports() {
		EList result = new BasicEList();
		for (Iterator it = getImports().values().iterator(); it.hasNext(); )
			result.addAll((List)it.next());
		return result;
	}

	/** Imports are kept in ArrayLists (the plug-in casts them). */
	public void addImport(Import importDef) {
		String ns = importDef.getNamespaceURI();
		List list = (List)imports.get(ns);
		if (list == null) {
			list = new ArrayList();
			imports.put(ns, list);
		}
		list.add(importDef);
	}

	/** Looks for a named type in the inline schemas of this definition and, then, of its imports. */
	XSDTypeDefinition findTypeDefinition(String ns, String name, Set visited) {
		if (!visited.add(this))
			return null;
		if (getTypes() != null) {
			for (Iterator it = getTypes().getExtensibilityElements().iterator(); it.hasNext(); ) {
				Object ee = it.next();
				if (ee instanceof XSDSchemaExtensibilityElement) {
					XSDTypeDefinition type = resolve(((XSDSchemaExtensibilityElement)ee).getSchema(), ns, name);
					if (type != null)
						return type;
				}
			}
		}
		for (Iterator it = getEImports().iterator(); it.hasNext(); ) {
			DefinitionImpl def = (DefinitionImpl)((Import)it.next()).getDefinition();
			XSDTypeDefinition type = def == null ? null : def.findTypeDefinition(ns, name, visited);
			if (type != null)
				return type;
		}
		return null;
	}

	static XSDTypeDefinition resolve(XSDSchema schema, String ns, String name) {
		XSDTypeDefinition type = schema.resolveTypeDefinition(ns, name);
		// XSD hands out a detached placeholder when the name is not defined
		return type.getContainer() == null ? null : type;
	}

	public Binding createBinding() {
		BindingImpl binding = new BindingImpl();
		binding.definition = this;
		return binding;
	}

	public BindingOperation createBindingOperation() {
		return new BindingOperationImpl();
	}

	public BindingInput createBindingInput() {
		return new BindingInputImpl();
	}

	public BindingOutput createBindingOutput() {
		return new BindingOutputImpl();
	}

	public Message createMessage() {
		return new MessageImpl();
	}

	public Part createPart() {
		PartImpl part = new PartImpl();
		part.definition = this;
		return part;
	}

	public Port createPort() {
		return new PortImpl();
	}

	public PortType createPortType() {
		return new PortTypeImpl();
	}

	public Service createService() {
		return new ServiceImpl();
	}

	public Import createImport() {
		return new ImportImpl();
	}

	public javax.wsdl.Types createTypes() {
		return new TypesImpl();
	}
}
