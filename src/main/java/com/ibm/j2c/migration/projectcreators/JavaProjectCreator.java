/*
 * Creates a Java project by name through the shared project-creation helper. A caller may first
 * give initialize a prepared Java project data model; execute then reuses it with its name
 * property set to the requested name. resetFromDefault drops that model, so execute falls back to
 * a default model built by the helper. The project name is checked before any model is chosen or
 * created.
 */
package com.ibm.j2c.migration.projectcreators;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.j2c.migration.model.IProjectCreator;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;
import com.ibm.wtp.jdt.integration.JavaProjectCreationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class JavaProjectCreator implements IProjectCreator
{
  JavaProjectCreationDataModel externalModel_;

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.model.IProjectCreator#initialize(java.lang.Object)
   */
  public void initialize(Object initializeParameter)
  {
      // Any other parameter type, including null, is ignored and keeps any earlier model.
      if (initializeParameter instanceof JavaProjectCreationDataModel)
      {
        externalModel_ = (JavaProjectCreationDataModel) initializeParameter;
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
    //create java project data model to be passed in
    JavaProjectCreationDataModel model = externalModel_;
    // With no stored model, the helper builds a default Java model for this name.
    if ( model == null ) {
      model = helper.createDefaultJavaProjectCreationDataModel(projectName);
    } else {
      // The property key here is ProjectCreationDataModel.PROJECT_NAME. The model is modified in
      // place, so the same instance carries the last name used.
      model.setProperty("ProjectCreationDataModel.PROJECT_NAME", projectName);
    }
    // The chosen model goes straight to createJavaProject without a checkDataModel step.
    helper.createJavaProject(model, pm);
  }

}
