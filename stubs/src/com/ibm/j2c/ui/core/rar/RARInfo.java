/* Stand-in for the IDE's part (com.ibm.j2c.ui.core.rar): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.core.rar;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.ibm.etools.jca.Connector;

/**
 * A resource adapter archive shipped with the product, described by the data file at its URI
 * (a resource of this bundle, e.g. "/data/cicseci.properties").
 */
public class RARInfo {
	private String uri_;
	private Properties values_ = new Properties();
	private Connector connector_;

	RARInfo(String uri) throws IOException {
		uri_ = uri;
		InputStream in = RARInfo.class.getResourceAsStream(uri);
		if (in == null)
			throw new IOException(uri + " not found");
		try {
			values_.load(in);
		} finally {
			in.close();
		}
		connector_ = new Connector(values_);
	}

	public String getRARURI() {
		return uri_;
	}

	public Connector getConnector() {
		return connector_;
	}

	Properties getValues() {
		return values_;
	}
}
