/*
 * A migration model node whose three parts are a resource adapter, a JNDI object and an MCF
 * property group; its label comes from the plugin's resource strings.
 */
package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.MigrationPlugin;

public class MigrationConnectionObject extends MigrationBaseObject {
	private MigrationResourceAdapterObject ra_;
	private MigrationJNDIObject jndi_;
	private MigrationPropertyGroupObject mcf_;
	
	public void setResourceAdapter(MigrationResourceAdapterObject newValue) {
		ra_ = newValue;
	}
	
	public MigrationResourceAdapterObject getResourceAdapter() {
		return ra_;
	}
	
	public void setJNDI(MigrationJNDIObject newValue) {
		jndi_ = newValue;
	}
	
	public MigrationJNDIObject getJNDI() {
		return jndi_;
	}
	
	public void setMCF(MigrationPropertyGroupObject newValue) {
		mcf_ = newValue;
	}

	public MigrationPropertyGroupObject getMCF() {
		return mcf_;
	}
	
	public String getDisplayString(boolean post) {
		return MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_CONNECTION");
	}
	
	/**
	 * The three parts are listed in fixed order, and unset parts appear as null entries that the
	 * base-class traversals skip.
	 */
	public Object[] getChildren() {
		return new Object[]{ra_, jndi_, mcf_};
	}
}
