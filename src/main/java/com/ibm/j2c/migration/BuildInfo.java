package com.ibm.j2c.migration;

/**
 * Build Info
 */
public class BuildInfo {

	/**
	 * Copyright statement
	 */
	public static final String copyright = //$NON-NLS-1$
	  "Licensed Materials -- Property of Example Vendor\n" +//$NON-NLS-1$
	  "(c) Copyright Example Vendor, 2001,2005\n" +//$NON-NLS-1$
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$
}
