/*
 * Wraps a resource adapter descriptor for the migration views and builds its label from the
 * descriptor's connector: the display name, then the version and vendor in parentheses.
 */
package com.ibm.j2c.migration.model;

import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.etools.jca.Connector;

public class MigrationResourceAdapterObject extends MigrationBaseObject
{

  private IResourceAdapterDescriptor ra_;

  public void setResourceAdapter(IResourceAdapterDescriptor newValue)
  {
    ra_ = newValue;
  }

  public IResourceAdapterDescriptor getResourceAdapter()
  {
    return ra_;
  }

  public String getDisplayString(boolean post)
  {
    // With no descriptor set, the label is empty instead of failing.
    if (ra_ == null)
    {
      return "";
    }

    Connector connector = ra_.getConnector();

    // For a connector named X, version 1.5 and vendor V, the result is "X (1.5 : V)".
    StringBuffer str = new StringBuffer(connector.getDisplayName());
    str.append(" (");
    str.append(connector.getVersion());
    str.append(" : ");
    str.append(connector.getVendorName());
    str.append(")");

    return str.toString();
  }

}
