/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.util.Properties;

import com.ibm.etools.jca.Connector;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * An imported resource adapter, from the values of its data file: the ra.xml values and the class
 * names of its managed connection factory, connection spec and interaction spec (beans of this bundle).
 */
public class ResourceAdapterDescriptor implements IResourceAdapterDescriptor {
	private Connector connector_;
	private Class mcfClass_;
	private Class connectionSpecClass_;
	private Class interactionSpecClass_;

	public ResourceAdapterDescriptor(Properties values) {
		connector_ = new Connector(values);
		try {
			mcfClass_ = Class.forName(values.getProperty("managedConnectionFactory"));
			connectionSpecClass_ = Class.forName(values.getProperty("connectionSpec"));
			interactionSpecClass_ = Class.forName(values.getProperty("interactionSpec"));
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public Connector getConnector() {
		return connector_;
	}

	public String[] getManagedConnectionFactoryNames() {
		return new String[] {mcfClass_.getName()};
	}

	public String[] getConnectionSpecNames() {
		return new String[] {connectionSpecClass_.getName()};
	}

	public String[] getInteractionSpecNames() {
		return new String[] {interactionSpecClass_.getName()};
	}

	public Class getManagedConnectionFactoryClass(String name) {
		return mcfClass_.getName().equals(name) ? mcfClass_ : null;
	}

	public Class getInteractionSpecClass(String name) {
		return interactionSpecClass_.getName().equals(name) ? interactionSpecClass_ : null;
	}

	public Class getConnectionSpecClass(String name) {
		return connectionSpecClass_.getName().equals(name) ? connectionSpecClass_ : null;
	}

	public IPropertyGroup getManagedConnectionFactoryProperties(String name) {
		return createPropertyGroup(getManagedConnectionFactoryClass(name));
	}

	public IPropertyGroup getInteractionSpecProperties(String name) {
		return createPropertyGroup(getInteractionSpecClass(name));
	}

	public IPropertyGroup getConnectionSpecProperties(String name) {
		return createPropertyGroup(getConnectionSpecClass(name));
	}

	/**
	 * A new group named after the bean class, with one unset property per bean property, typed by
	 * the property's class (primitives boxed).
	 */
	private static IPropertyGroup createPropertyGroup(Class bean) {
		try {
			BasePropertyGroup group = new BasePropertyGroup(bean.getName(), bean.getName(), null);
			PropertyDescriptor[] pds = Introspector.getBeanInfo(bean, Object.class).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				Class type = MethodType.methodType(pds[i].getPropertyType()).wrap().returnType();
				new BaseSingleValuedProperty(pds[i].getName(), pds[i].getDisplayName(), pds[i].getShortDescription(), type, group);
			}
			return group;
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
