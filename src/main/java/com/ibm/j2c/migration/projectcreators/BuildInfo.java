package com.ibm.j2c.migration.projectcreators;

public class BuildInfo
{

  public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corp, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
