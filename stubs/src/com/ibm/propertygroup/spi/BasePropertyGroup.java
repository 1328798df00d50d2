/* Stand-in for the IDE's part (com.ibm.propertygroup.spi): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.spi;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.IVetoableChangeListener;
import com.ibm.propertygroup.api.PropertyChangeEvent;

/**
 * A named, ordered group of properties and sub-groups. Subclasses override vetoableChange to refuse values.
 */
public class BasePropertyGroup extends BasePropertyDescriptor implements IPropertyGroup, IVetoableChangeListener, IPropertyChangeListener, Cloneable {
	private Vector properties_ = new Vector();

	public BasePropertyGroup(String name, String displayName, String description) throws CoreException {
		super(name, displayName, description);
	}

	public String getID() {
		return getName();
	}

	public void addProperty(IPropertyDescriptor property) throws CoreException {
		properties_.add(property);
	}

	public IPropertyDescriptor[] getProperties() {
		return (IPropertyDescriptor[]) properties_.toArray(new IPropertyDescriptor[properties_.size()]);
	}

	public IPropertyDescriptor getProperty(String name) {
		for (int i = 0; i < properties_.size(); i++) {
			IPropertyDescriptor p = (IPropertyDescriptor) properties_.get(i);
			if (p.getName().equals(name))
				return p;
		}
		return null;
	}

	public Object clone() throws CloneNotSupportedException {
		BasePropertyGroup group = (BasePropertyGroup) super.clone();
		group.properties_ = (Vector) properties_.clone();
		return group;
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
	}

	public void propertyChange(PropertyChangeEvent event) {
	}
}
