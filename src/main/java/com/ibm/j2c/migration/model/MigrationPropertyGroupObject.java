package com.ibm.j2c.migration.model;

import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

/**
 * The MigrationPropertyObject provides access to the
 * managed connection factory properties, interaction spec properties,
 * and connection spec properties.
 */
public class MigrationPropertyGroupObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private IResourceAdapterDescriptor ra_; // the resource adapter
	private String name_; // name of the managed connection factory or interaction spec
	private IPropertyGroup propertyGroup_; // property group - contains all the valid properties
	/**
	 * -1 gives a display string without a prefix. With a resource adapter set, it also skips the
	 * class lookup, so the unfiltered group is returned.
	 */
	private int type_ = -1; // manage connection factory, interaction spec, connection spec

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationPropertyGroupObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the resource adapter
	 * @param newValue IResourceAdapterDescriptor the resource adapter
	 */
	public void setResourceAdapter(IResourceAdapterDescriptor newValue) {ra_ = newValue;}

	/**
	 * GEt the resource adapter.
	 * @return IResourceAdapterDescription the resource adapter
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {return ra_;}

	/**
	 * Set MCF or IS or CS name.
	 * @param newValue java.lang.String name
	 */
	public void setName(String newValue) {name_ = newValue;}

	/**
	 * Get the name.
	 * @return java.lang.String name
	 */
	public String getName() {return name_;}

	/**
	 * Set the property group which contains all the properties.
	 * @param newValue IPropertyGroup the property group
	 */
	public void setPropertyGroup(IPropertyGroup newValue) {propertyGroup_ = newValue;}

	/**
	 * Get the property group.
	 * @return IPropertyGroup
	 */
	public IPropertyGroup getPropertyGroup() {return propertyGroup_;}

	/**
	 * Set the type to either MCF, IS, or CS
	 * @param newValue int - MCF = 0, IS = 1, CS = 2
	 */
	public void setType(int newValue) {type_ = newValue;}

	/**
	 * Get the type to either MCF, IS, CS
	 * @return int - MCF = 0, IS = 1, CS = 2
	 */
	public int getType() { return type_;}

	/**
	 * Return the display string.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		String prefix = null;

		// Only 0, 1 and 2 get a prefix; any other type shows just the name.
		if (type_ == 0) {
			prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_MCF"); //$NON-NLS-1$
		} else if (type_ == 1) {
			prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_INTERACTIONSPEC"); //$NON-NLS-1$
		}else if (type_ == 2) {
			prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_CONNECTIONSPEC"); //$NON-NLS-1$
		}
		// An empty resource string also falls back to the bare name.
		if (prefix != null && prefix.length() > 0) {
			StringBuffer str = new StringBuffer(prefix);
			str.append(" "); //$NON-NLS-1$
			str.append(name_);
			return str.toString();
		}
		return name_;
	}

	/**
	 * Return the properties.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		return getProperties();
	}

	/**
	 * Return the properties associated with a managed connection factory,
	 * an interaction spec, or a connection spec.
	 * @return Object an array of valid properties.
	 */
	@SuppressWarnings("unchecked")
	private Object[] getProperties() {
		ArrayList items = null;
		// With a resource adapter, the group is filtered down to set properties the adapter class
		// exposes as bean properties. Without one, the whole group is returned unfiltered.
		if (ra_ != null) {
			Class cls = null;
			// Types other than 0, 1 or 2 leave cls null and fall back to the whole group.
			switch(type_) {
			case 0: // MCF
				cls = ra_.getManagedConnectionFactoryClass(name_);
				break;
			case 1: // IS
				cls = ra_.getInteractionSpecClass(name_);
				break;
			case 2:
				cls = ra_.getConnectionSpecClass(name_);
			}
			if (cls != null) {
				try {
					// The list is created inside the try so the catch can empty whatever partial
					// results were gathered.
					items = new ArrayList(6);
					BeanInfo bInfo = Introspector.getBeanInfo(cls);
					PropertyDescriptor[] pds = bInfo.getPropertyDescriptors();
					getValidProperties(propertyGroup_, pds, items);

				} catch (Exception e) {
					// Error occurred extracting properties, don't include properties
					if (items != null) items.clear();
				}
				// A failed introspection and a filter with no matches both give null, not the
				// unfiltered group.
				if (items == null || items.isEmpty()) {
					return null;
				}
				return items.toArray();
			}

			// The adapter returned no class for this name, so no filtering is possible.
			return propertyGroup_.getProperties();
		}

		return propertyGroup_.getProperties();
	}

	/**
	 * Recursively loop through the propertyGroup to find and add all the valid
	 * single valued properties. The specified validProperties array will be filled
	 * with the property descriptors for the set single valued properties.
	 * @param group IPropertyGroup the group which property groups, single and multi valued properties
	 * @param pds PropertyDescriptor[] the property descriptors for the managed connection factory or
	 *                                 interaction spec. Those are the properties which actually show up in
	 *                                 the properties view.
	 * @param validProperties ArrayList the single valued properties that are set and are valid.
	 */
	private void getValidProperties(IPropertyGroup group, PropertyDescriptor[] pds, ArrayList validProperties) {
		// Only single-valued properties that are set are matched. Multi-valued properties are
		// skipped, and nested groups are searched recursively.
		IPropertyDescriptor[] properties = group.getProperties();
		for (int i=0; i<properties.length; i++) {

			if (PropertyHelper.isSingleValuedProperty(properties[i]) && ((ISingleValuedProperty)properties[i]).isSet()) {
				String propertyName = properties[i].getName();

				for (int j=0; j<pds.length; j++) {

					// find the matching valid property
					String dName = pds[j].getName();
					// Names match when they are the same length, the first characters are equal
					// ignoring case, and the rest is equal exactly. For example, "PortNumber"
					// matches "portNumber" but not "portnumber".
					if (dName != null && propertyName != null && dName.length() == propertyName.length()) {
						if ((dName.length() == 1 && Character.toLowerCase(dName.charAt(0)) == Character.toLowerCase(propertyName.charAt(0))) 
								|| (Character.toLowerCase(dName.charAt(0)) == Character.toLowerCase(propertyName.charAt(0)) &&
										dName.substring(1).equals(propertyName.substring(1)))) {
							validProperties.add(properties[i]);
							// Stop at the first matching descriptor so a property is added only
							// once.
							break;
						}


					}
				} 
			} else if (PropertyHelper.isPropertyGroup(properties[i])) {
				// A nested group's matches go into the same flat list; the group itself is never
				// added.
				getValidProperties((IPropertyGroup)properties[i], pds, validProperties);
			}
		}
	}
}
