package com.ibm.j2c.migration.store;

/**
 * Holds the copyright text of this component.
 */
public class BuildInfo {

	// Build information.
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
