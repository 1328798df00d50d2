/*
 * Creates a web project by name through the shared project-creation helper. initialize may store a
 * caller's web project data model; execute then reuses it after overwriting its name property, and
 * otherwise builds a default model. resetFromDefault clears the stored model. The helper checks
 * the project name first and validates the model just before creating the project.
 */
package com.ibm.j2c.migration.projectcreators;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.j2c.migration.model.IProjectCreator;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class WebProjectCreator implements IProjectCreator
{
  WebProjectCreationDataModel externalModel_;

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.model.IProjectCreator#initialize(java.lang.Object)
   */
  public void initialize(Object initializeParameter)
  {
    // Parameters of other types, null included, are ignored and keep any earlier model.
    if (initializeParameter instanceof WebProjectCreationDataModel)
    {
      externalModel_ = (WebProjectCreationDataModel) initializeParameter;
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.model.IProjectCreator#resetFromDefault()
   */
  public void resetFromDefault()
  {
    externalModel_ = null;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.model.IProjectCreator#execute(java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
   */
  public void execute(String projectName, IProgressMonitor pm) throws InvocationTargetException, InterruptedException, ImportException
  {
    J2CProjectCreationHelper helper = J2CProjectCreationHelper.instance();
    helper.checkProject(projectName);
    WebProjectCreationDataModel model = externalModel_;
    if ( model == null ) {
      // A default web model is built for the requested name when none was supplied.
      model = helper.createDefaultWebProjectCreationDataModel(projectName);
    } else {
      // The stored model is updated in place so that the created project takes the projectName
      // argument.
      model.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
    }
    // Validation must succeed on the chosen model before createWebProject runs.
    helper.checkDataModel(model);
    helper.createWebProject(model, pm);
  }
}
