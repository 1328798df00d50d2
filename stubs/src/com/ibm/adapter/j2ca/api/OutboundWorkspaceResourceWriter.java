/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.uri.SimpleURI;
import com.ibm.env.uri.URI;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

/**
 * The J2C writer of an outbound interface definition. Into the project "Project", package "packageName",
 * it writes plain Java source (no J2C runtime): the interface "interfaceName" with one method per method
 * definition, the bean "bindingName" that holds the managed connection factory values, the JNDI name,
 * the connection spec class and each method's interaction spec values, and one command bean per
 * sub-group of "CommandBean".
 */
public class OutboundWorkspaceResourceWriter implements IWorkspaceResourceWriter {
	private OutboundInterfaceDefinition interface_;

	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult result) throws ImportException {
		interface_ = (OutboundInterfaceDefinition)result;
		try {
			BasePropertyGroup group = new BasePropertyGroup("J2CBean", "J2C Java bean", null);
			new BaseSingleValuedProperty("Project", "Project", null, String.class, group);
			new BaseSingleValuedProperty("packageName", "Package name", null, String.class, group);
			new BaseSingleValuedProperty("interfaceName", "Interface name", null, String.class, group);
			new BaseSingleValuedProperty("bindingName", "Implementation name", null, String.class, group);
			group.addProperty(new BasePropertyGroup("CommandBean", "Command beans", null));
			return group;
		} catch (CoreException e) {
			throw new ImportException(e.getMessage(), e);
		}
	}

	public URI writeToWorkspace(IPropertyGroup properties, IImportEnvironment environment) throws ImportException {
		String project = value(properties, "Project");
		String pkg = value(properties, "packageName");
		if (pkg == null)
			pkg = "";
		String itf = qualify(pkg, value(properties, "interfaceName"));
		String bean = qualify(pkg, value(properties, "bindingName"));
		try {
			IPackageFragmentRoot root = getSourceRoot(project);
			write(root, itf, interfaceSource(itf));
			ICompilationUnit cu = write(root, bean, beanSource(itf, bean));
			IPropertyDescriptor[] commandBeans = ((IPropertyGroup)properties.getProperty("CommandBean")).getProperties();
			for (int i = 0; i < commandBeans.length; i++) {
				IPropertyGroup group = (IPropertyGroup)commandBeans[i];
				if (!Boolean.FALSE.equals(PropertyUtil.getValue(group.getProperty("EnableGenerate")))) {
					String name = value(group, "CommandBeanName");
					write(root, name, commandBeanSource(itf, bean, name, group));
				}
			}
			return new SimpleURI("platform:/resource" + cu.getResource().getFullPath());
		} catch (CoreException e) {
			throw new ImportException(e.getMessage(), e);
		}
	}

	public IWorkspaceResourceWriter newInstance() {
		return new OutboundWorkspaceResourceWriter();
	}

	private static String value(IPropertyGroup group, String name) {
		return (String)PropertyUtil.getValue(group.getProperty(name));
	}

	private static String qualify(String pkg, String name) {
		return pkg.length() == 0 ? name : pkg + "." + name;
	}

	private static String packageOf(String className) {
		int dot = className.lastIndexOf('.');
		return dot == -1 ? "" : className.substring(0, dot);
	}

	private static String simpleName(String className) {
		return className.substring(className.lastIndexOf('.') + 1);
	}

	private static IPackageFragmentRoot getSourceRoot(String project) throws CoreException, ImportException {
		IPackageFragmentRoot[] roots = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(project)).getPackageFragmentRoots();
		for (int i = 0; i < roots.length; i++) {
			if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				return roots[i];
		}
		throw new ImportException("The project " + project + " has no Java source folder.", null);
	}

	private static ICompilationUnit write(IPackageFragmentRoot root, String className, String source) throws CoreException {
		IPackageFragment fragment = root.createPackageFragment(packageOf(className), true, null);
		return fragment.createCompilationUnit(simpleName(className) + ".java", source, true, null);
	}

	private static void header(StringBuffer src, String className) {
		if (packageOf(className).length() > 0)
			src.append("package ").append(packageOf(className)).append(";\n\n");
	}

	/** The Java text of a string, or null. */
	private static String literal(String s) {
		if (s == null)
			return "null";
		StringBuffer buf = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				buf.append('\\').append(c);
			else if (c == '\n')
				buf.append("\\n");
			else if (c == '\r')
				buf.append("\\r");
			else
				buf.append(c);
		}
		return buf.append('"').toString();
	}

	/** Appends "setProperty(name, value)" for every set property of the group and its sub-groups. */
	private static void appendSetValues(StringBuffer src, String target, IPropertyGroup group) {
		IPropertyDescriptor[] props = group.getProperties();
		for (int i = 0; i < props.length; i++) {
			if (props[i] instanceof IPropertyGroup)
				appendSetValues(src, target, (IPropertyGroup)props[i]);
			else if (props[i] instanceof ISingleValuedProperty && ((ISingleValuedProperty)props[i]).isSet())
				src.append("\t\t").append(target).append(".setProperty(").append(literal(props[i].getName())).append(", ")
					.append(literal(((ISingleValuedProperty)props[i]).getValueAsString())).append(");\n");
		}
	}

	private OutboundMethodDefinition getMethod(String name) {
		for (Iterator iter = interface_.getMethods().iterator(); iter.hasNext();) {
			OutboundMethodDefinition method = (OutboundMethodDefinition)iter.next();
			if (method.getMethodName().equals(name))
				return method;
		}
		return null;
	}

	/** The Java type of a parameter: the data-binding class, or the spec property's type. */
	private static String typeOf(MethodParameter param) throws CoreException, ImportException {
		if (param instanceof J2CAParameter)
			return ((J2CAParameter)param).propertyType.getCanonicalName();
		DataDefinition data = ((DataDefinitionParameter)param).dataDefinition;
		if (data == null)
			return "java.lang.Object";
		String uri = data.getURI().toString();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFile(new Path(uri.substring(uri.indexOf("/resource/") + "/resource".length())));
		IJavaElement element = JavaCore.create(file);
		IType type = element instanceof ICompilationUnit ? ((ICompilationUnit)element).findPrimaryType() : null;
		if (type == null)
			throw new ImportException("No data-binding class at " + uri, null);
		return type.getFullyQualifiedName('.');
	}

	private static String returnType(OutboundMethodDefinition method) throws CoreException, ImportException {
		MethodParameter[] params = method.getParameters();
		for (int i = 0; i < params.length; i++) {
			if (params[i].getParameterKind() == 1)
				return typeOf(params[i]);
		}
		return "void";
	}

	/** "Type name" of each input: data-definition inputs and J2CA parameters. */
	private static String signature(OutboundMethodDefinition method) throws CoreException, ImportException {
		StringBuffer buf = new StringBuffer(returnType(method)).append(' ').append(method.getMethodName()).append('(');
		MethodParameter[] params = method.getParameters();
		String sep = "";
		for (int i = 0; i < params.length; i++) {
			if (params[i].getParameterKind() != 1) {
				buf.append(sep).append(typeOf(params[i])).append(' ').append(params[i].getParameterName());
				sep = ", ";
			}
		}
		return buf.append(')').toString();
	}

	private String interfaceSource(String itf) throws CoreException, ImportException {
		StringBuffer src = new StringBuffer();
		header(src, itf);
		src.append("/**\n * The operations of the migrated J2C service ").append(simpleName(itf)).append(".\n */\n");
		src.append("public interface ").append(simpleName(itf)).append(" {\n");
		for (Iterator iter = interface_.getMethods().iterator(); iter.hasNext();)
			src.append("\n\tpublic ").append(signature((OutboundMethodDefinition)iter.next())).append(";\n");
		return src.append("}\n").toString();
	}

	private String beanSource(String itf, String bean) throws CoreException, ImportException {
		IResourceAdapterDescriptor adapter = interface_.getResourceAdapter();
		String name = simpleName(bean);
		StringBuffer src = new StringBuffer();
		header(src, bean);
		src.append("/**\n * Implements ").append(itf).append(" through the resource adapter ").append(adapter.getConnector().getDisplayName())
			.append(" (").append(adapter.getConnector().getVendorName()).append(", ").append(adapter.getConnector().getEisType()).append(").\n")
			.append(" * It holds the managed connection factory values, the JNDI name of the connection factory and each\n")
			.append(" * method's interaction spec values; it carries no J2C runtime, so invoke() cannot reach the EIS.\n */\n");
		src.append("public class ").append(name).append(" implements ").append(itf).append(" {\n");
		src.append("\tpublic static final String JNDI_LOOKUP_NAME = ").append(literal(interface_.getJNDILookupName())).append(";\n");
		src.append("\tpublic static final String MANAGED_CONNECTION_FACTORY = ").append(literal(interface_.getManagedConnectionFactoryName())).append(";\n");
		src.append("\tpublic static final String CONNECTION_SPEC = ").append(literal(interface_.getConnectionSpecName())).append(";\n\n");
		src.append("\tprivate java.util.Properties managedConnectionFactory = new java.util.Properties();\n\n");
		src.append("\tpublic ").append(name).append("() {\n");
		appendSetValues(src, "managedConnectionFactory", interface_.getMCFProperties());
		src.append("\t}\n\n");
		src.append("\tpublic String getJNDILookupName() {\n\t\treturn JNDI_LOOKUP_NAME;\n\t}\n\n");
		src.append("\tpublic java.util.Properties getManagedConnectionFactoryProperties() {\n\t\treturn managedConnectionFactory;\n\t}\n");
		for (Iterator iter = interface_.getMethods().iterator(); iter.hasNext();) {
			OutboundMethodDefinition method = (OutboundMethodDefinition)iter.next();
			src.append("\n\tpublic ").append(signature(method)).append(" {\n");
			src.append("\t\tjava.util.Properties interactionSpec = new java.util.Properties();\n");
			appendSetValues(src, "interactionSpec", method.getInteractionSpecProperties());
			src.append("\t\tjava.util.Properties connectionSpec = new java.util.Properties();\n");
			StringBuffer inputs = new StringBuffer();
			MethodParameter[] params = method.getParameters();
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof J2CAParameter) {
					J2CAParameter p = (J2CAParameter)params[i];
					src.append("\t\t").append(p.parameterType == 1 ? "interactionSpec" : "connectionSpec").append(".setProperty(")
						.append(literal(p.propertyName)).append(", String.valueOf(").append(p.parameterName).append("));\n");
				} else if (params[i].getParameterKind() == 0)
					inputs.append(inputs.length() == 0 ? "" : ", ").append(params[i].getParameterName());
			}
			String ret = returnType(method);
			src.append("\t\t").append(ret.equals("void") ? "" : "return (" + ret + ")").append("invoke(").append(literal(method.getMethodName()))
				.append(", ").append(literal(method.getInteractionSpecName())).append(", interactionSpec, connectionSpec, new Object[] {")
				.append(inputs).append("}, ").append(ret).append(".class);\n\t}\n");
		}
		src.append("\n\t/**\n\t * Runs the interaction through the connection factory named JNDI_LOOKUP_NAME. This plain bean has\n")
			.append("\t * no J2C runtime to do so.\n\t */\n");
		// The emitted invoke() only throws, so calls on this writer's bean never reach the EIS;
		// the J2C beans the IDE's writer emits run the interaction through the resource adapter's
		// connection factory.
		src.append("\tprotected Object invoke(String methodName, String interactionSpecClass, java.util.Properties interactionSpec,\n")
			.append("\t\t\tjava.util.Properties connectionSpec, Object[] inputs, Class outputType) {\n")
			.append("\t\tthrow new UnsupportedOperationException(\"No J2C runtime: \" + methodName + \" needs the connection factory \" + JNDI_LOOKUP_NAME);\n")
			.append("\t}\n}\n");
		return src.toString();
	}

	/** A bean with a property per method input and the output, whose execute() calls the method on the J2C bean. */
	private String commandBeanSource(String itf, String bean, String className, IPropertyGroup group) throws CoreException, ImportException {
		OutboundMethodDefinition method = getMethod(group.getName());
		if (method == null)
			throw new ImportException("No method " + group.getName() + " for the command bean " + className, null);
		String name = simpleName(className);
		StringBuffer src = new StringBuffer();
		header(src, className);
		src.append("/**\n * Command bean of ").append(itf).append('.').append(method.getMethodName())
			.append(": set the inputs, call execute(), read the output.\n");
		if (value(group, "Input") != null)
			src.append(" * Input: ").append(value(group, "Input")).append('\n');
		if (value(group, "Output") != null)
			src.append(" * Output: ").append(value(group, "Output")).append('\n');
		src.append(" */\npublic class ").append(name).append(" {\n");
		src.append("\tprivate ").append(itf).append(" service = new ").append(bean).append("();\n");
		StringBuffer fields = new StringBuffer();
		StringBuffer accessors = new StringBuffer();
		StringBuffer args = new StringBuffer();
		MethodParameter[] params = method.getParameters();
		for (int i = 0; i < params.length; i++) {
			if (params[i].getParameterKind() == 1)
				continue;
			String p = params[i].getParameterName();
			String type = typeOf(params[i]);
			String cap = Character.toUpperCase(p.charAt(0)) + p.substring(1);
			fields.append("\tprivate ").append(type).append(' ').append(p).append(";\n");
			accessors.append("\n\tpublic ").append(type).append(" get").append(cap).append("() {\n\t\treturn ").append(p).append(";\n\t}\n");
			accessors.append("\n\tpublic void set").append(cap).append('(').append(type).append(' ').append(p).append(") {\n\t\tthis.")
				.append(p).append(" = ").append(p).append(";\n\t}\n");
			args.append(args.length() == 0 ? "" : ", ").append(p);
		}
		String ret = returnType(method);
		if (!ret.equals("void")) {
			fields.append("\tprivate ").append(ret).append(" output;\n");
			accessors.append("\n\tpublic ").append(ret).append(" getOutput() {\n\t\treturn output;\n\t}\n");
		}
		src.append(fields).append(accessors);
		src.append("\n\tpublic void execute() {\n\t\t").append(ret.equals("void") ? "" : "output = ").append("service.")
			.append(method.getMethodName()).append('(').append(args).append(");\n\t}\n}\n");
		return src.toString();
	}
}
