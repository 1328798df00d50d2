package com.ibm.j2c.migration.model;

/**
 * Pairs a project name with the creator that builds the project. Both stay null until they are
 * set.
 */
public class ProjectCreationInfo
{
  private String projectName_;
  private IProjectCreator creator_;

  public ProjectCreationInfo()
  {
  }

  /**
   * @return String
   */
  public String getProjectName()
  {
    return projectName_;
  }

  /**
   * @param newValue
   */
  public void setProjectName(String newValue)
  {
    projectName_ = newValue;
  }

  /**
   * Gets the creator_.
   * @return Returns a IProjectCreator
   */
  public IProjectCreator getProjectCreator()
  {
    return creator_;
  }

  /**
   * Sets the creator_.
   * @param newValue The creator_ to set
   */
  public void setProjectCreator(IProjectCreator newValue)
  {
    this.creator_ = newValue;
  }
}
