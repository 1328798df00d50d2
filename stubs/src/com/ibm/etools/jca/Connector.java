/* Stand-in for the IDE's part (com.ibm.etools.jca): written from the J2C migration plug-in's calls. */
package com.ibm.etools.jca;

import java.util.Properties;

/**
 * The ra.xml values of a resource adapter, read from its data file.
 */
public class Connector {
	private Properties values_;

	public Connector(Properties values) {
		values_ = values;
	}

	public String getDisplayName() {
		return values_.getProperty("displayName");
	}

	public String getVendorName() {
		return values_.getProperty("vendorName");
	}

	public String getSpecVersion() {
		return values_.getProperty("specVersion");
	}

	public String getEisType() {
		return values_.getProperty("eisType");
	}

	public String getVersion() {
		return values_.getProperty("version");
	}
}
