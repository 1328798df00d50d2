/*
 * A named migration node for one service that also holds its connection node and its
 * generated-artifacts node, and exposes those two as its children in that fixed order.
 */
package com.ibm.j2c.migration.model;

public class MigrationServiceObject extends MigrationRootObject
{
  private MigrationConnectionObject connection_;

  private MigrationGeneratedArtifactsObject generatedArtifacts_;

  public MigrationServiceObject()
  {

  }

  public void setConnection(MigrationConnectionObject newValue)
  {
    connection_ = newValue;
  }

  public MigrationConnectionObject getConnection()
  {
    return connection_;
  }

  public void setGeneratedArtifacts(MigrationGeneratedArtifactsObject newValue)
  {
    generatedArtifacts_ = newValue;
  }

  public MigrationGeneratedArtifactsObject getGeneratedArtifacts()
  {
    return generatedArtifacts_;
  }

  public Object[] getChildren()
  {
    // Both slots are always returned, so an entry is null when its setter has not been called.
    return new Object[] {connection_, generatedArtifacts_};
  }
}
