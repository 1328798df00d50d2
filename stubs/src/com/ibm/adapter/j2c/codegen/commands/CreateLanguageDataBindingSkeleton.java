/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.commands): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.commands;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Writes the data binding of a record type: a plain Java class with a field, getter and setter per element, in the
 * record's order. Nested complex types get classes of their own; repeated elements become arrays, sized by the
 * element's type descriptor (ArrayTD) or its maxOccurs.
 */
public abstract class CreateLanguageDataBindingSkeleton {
	private static final Hashtable JAVA_TYPES = new Hashtable();
	static {
		StringTokenizer pairs = new StringTokenizer("int=int unsignedShort=int short=short unsignedByte=short long=long unsignedInt=long byte=byte "
				+ "boolean=boolean float=float double=double decimal=java.math.BigDecimal integer=java.math.BigInteger "
				+ "nonNegativeInteger=java.math.BigInteger positiveInteger=java.math.BigInteger negativeInteger=java.math.BigInteger "
				+ "nonPositiveInteger=java.math.BigInteger unsignedLong=java.math.BigInteger base64Binary=byte[] hexBinary=byte[] "
				+ "dateTime=java.util.Calendar date=java.util.Calendar time=java.util.Calendar");
		while (pairs.hasMoreTokens()) {
			String pair = pairs.nextToken();
			JAVA_TYPES.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
	}

	protected IJavaProject project_;
	protected IImportEnvironment env_;

	protected CreateLanguageDataBindingSkeleton(IJavaProject project, IImportEnvironment env) {
		project_ = project;
		env_ = env;
	}

	/** The language the records were laid out for: "COBOL" or "C". */
	protected abstract String getLanguage();

	/**
	 * @param typeDescriptors XSD type or element declaration to its InstanceTDBase
	 * @return the class of the type first, then those of its nested complex types
	 */
	public ICompilationUnit[] createSkeleton(XSDComplexTypeDefinition type, String className, Map typeDescriptors) throws ImportException {
		ArrayList units = new ArrayList();
		writeClass(type, className, typeDescriptors, units, new ArrayList());
		return (ICompilationUnit[])units.toArray(new ICompilationUnit[units.size()]);
	}

	private void writeClass(XSDComplexTypeDefinition type, String className, Map typeDescriptors, List units, List done) throws ImportException {
		done.add(type);
		String packageName = NamingUtils.getPackageNameFromNamespaceURI(type.getTargetNamespace());
		ArrayList particles = new ArrayList();
		if (type.getContent() instanceof XSDParticle)
			collectElements((XSDParticle)type.getContent(), particles);

		ArrayList nestedTypes = new ArrayList();
		ArrayList nestedNames = new ArrayList();
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		for (Iterator iter = particles.iterator(); iter.hasNext();) {
			XSDParticle particle = (XSDParticle)iter.next();
			XSDElementDeclaration element = ((XSDElementDeclaration)particle.getTerm()).getResolvedElementDeclaration();
			XSDTypeDefinition elementType = element.getTypeDefinition();
			String javaType;
			StringBuffer comment = new StringBuffer(element.getName()).append(": ");
			if (elementType instanceof XSDComplexTypeDefinition) {
				String nestedName = NamingUtils.getJavaClassNameFromXMLName(elementType.getName() != null ? elementType.getName() : element.getName());
				String nestedPackage = NamingUtils.getPackageNameFromNamespaceURI(elementType.getTargetNamespace());
				javaType = nestedPackage.length() == 0 || nestedPackage.equals(packageName) ? nestedName : nestedPackage + "." + nestedName;
				comment.append("record ").append(nestedName);
				if (!done.contains(elementType) && !nestedTypes.contains(elementType)) {
					nestedTypes.add(elementType);
					nestedNames.add(nestedName);
				}
			}
			else {
				String xsdName = getBuiltInTypeName((XSDSimpleTypeDefinition)elementType);
				javaType = JAVA_TYPES.containsKey(xsdName) ? (String)JAVA_TYPES.get(xsdName) : "String";
				comment.append(xsdName);
			}

			InstanceTDBase td = (InstanceTDBase)typeDescriptors.get(particle.getTerm());
			if (td == null)
				td = (InstanceTDBase)typeDescriptors.get(element);
			String size = null;
			if (td != null && !td.getArrayDescr().isEmpty()) {
				size = ((ArrayTD)td.getArrayDescr().get(0)).getUpperBound();
				comment.append(", array of ").append(size).append(" (type descriptor)");
			}
			else if (particle.getMaxOccurs() > 1) {
				size = String.valueOf(particle.getMaxOccurs());
				comment.append(", array of ").append(size);
			}
			boolean isArray = size != null || particle.getMaxOccurs() == XSDParticle.UNBOUNDED;
			String init = null;
			// Fields here are plain Java values; the data bindings the IDE's generator writes
			// implement javax.resource.cci.Record and keep the record as bytes laid out by its
			// type descriptors.
			if (size != null && size.trim().matches("\\d+")) {
				int dims = javaType.indexOf('[');
				init = dims == -1 ? "new " + javaType + "[" + size.trim() + "]" : "new " + javaType.substring(0, dims) + "[" + size.trim() + "]" + javaType.substring(dims);
			}
			appendProperty(fields, methods, comment.toString(), isArray ? javaType + "[]" : javaType, NamingUtils.getJavaNameFromXMLName(element.getName()),
					NamingUtils.getJavaClassNameFromXMLName(element.getName()), init);
		}

		StringBuffer source = new StringBuffer();
		if (packageName.length() > 0)
			source.append("package ").append(packageName).append(";\n\n");
		source.append("/**\n * Data binding for the ").append(getLanguage()).append(" record {").append(type.getTargetNamespace()).append('}').append(type.getName()).append(".\n");
		InstanceTDBase typeTD = (InstanceTDBase)typeDescriptors.get(type);
		if (typeTD != null && typeTD.getPlatformInfo() != null)
			source.append(" * Laid out by its type descriptor for ").append(typeTD.getPlatformInfo().getLanguage()).append(".\n");
		source.append(" */\npublic class ").append(className).append(" {\n").append(fields).append(methods).append("}\n");
		units.add(CodegenUtil.writeCompilationUnit(project_, packageName, className, source.toString()));

		for (int i = 0; i < nestedTypes.size(); i++) {
			if (!done.contains(nestedTypes.get(i)))
				writeClass((XSDComplexTypeDefinition)nestedTypes.get(i), (String)nestedNames.get(i), typeDescriptors, units, done);
		}
	}

	private void collectElements(XSDParticle particle, List elements) {
		if (particle.getTerm() instanceof XSDModelGroup) {
			for (Iterator iter = ((XSDModelGroup)particle.getTerm()).getParticles().iterator(); iter.hasNext();)
				collectElements((XSDParticle)iter.next(), elements);
		}
		else if (particle.getTerm() instanceof XSDElementDeclaration) {
			elements.add(particle);
		}
	}

	private String getBuiltInTypeName(XSDSimpleTypeDefinition type) {
		while (!XSDConstants.isSchemaForSchemaNamespace(type.getTargetNamespace()) && type.getBaseTypeDefinition() != null)
			type = type.getBaseTypeDefinition();
		return type.getName();
	}

	/** Appends a private field (with its comment and initial value, if any) and its getter and setter. */
	static void appendProperty(StringBuffer fields, StringBuffer methods, String comment, String type, String field, String property, String init) {
		fields.append("\n\t/** ").append(comment).append(" */\n\tprivate ").append(type).append(' ').append(field);
		if (init != null)
			fields.append(" = ").append(init);
		fields.append(";\n");
		methods.append("\n\tpublic ").append(type).append(" get").append(property).append("() {\n\t\treturn ").append(field).append(";\n\t}\n");
		methods.append("\n\tpublic void set").append(property).append('(').append(type).append(' ').append(field).append(") {\n\t\tthis.").append(field)
				.append(" = ").append(field).append(";\n\t}\n");
	}
}
