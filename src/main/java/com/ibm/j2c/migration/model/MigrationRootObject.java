/*
 * A migration tree node with a settable name, which is also its display string whatever the post
 * flag.
 */
package com.ibm.j2c.migration.model;

public class MigrationRootObject extends MigrationBaseObject
{
  private String name_;

  public MigrationRootObject()
  {
  }

  public void setName(String newValue)
  {
    name_ = newValue;
  }

  public String getName()
  {
    return name_;
  }

  /**
   * Returns null until setName has been called.
   */
  public String getDisplayString(boolean post)
  {
    return name_;
  }
}
