package com.ibm.j2c.migration.databinding;

public class BuildInfo {
  public static final String copyright = 
    "Licensed Materials -- Property of Example Vendor\n" +
    "(c) Copyright Example Vendor Holdings, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
