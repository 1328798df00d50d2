/*
 * Creates an EJB project by name through the shared project-creation helper. A caller may first
 * hand a prepared EJB data model to initialize; execute then reuses that model with the project
 * name overwritten. resetFromDefault clears the stored model, so execute builds a default model
 * instead. The helper checks the project name before the model is chosen and checks the model
 * before the project is created.
 */
package com.ibm.j2c.migration.projectcreators;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.etools.ejb.operations.EJBProjectCreationDataModel;
import com.ibm.j2c.migration.model.IProjectCreator;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class EJBProjectCreator implements IProjectCreator
{
  EJBProjectCreationDataModel externalModel_;

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.model.IProjectCreator#initialize(java.lang.Object)
   */
  public void initialize(Object initializeParameter)
  {
        // Parameters of any other type, including null, are ignored and leave any earlier model in
        // place.
        if (initializeParameter instanceof EJBProjectCreationDataModel)
        {
          externalModel_ = (EJBProjectCreationDataModel) initializeParameter;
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
    EJBProjectCreationDataModel model = externalModel_;
    // With no model supplied, a default EJB model is built for this project name.
    if ( model == null ) {
      model = helper.createDefaultEJBProjectCreationDataModel(projectName);
    } else {
      // The supplied model is changed in place so that its name property matches the projectName
      // argument, whatever name it held before.
      model.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
    }
    // Validation runs on whichever model was chosen before createEJBProject is reached.
    helper.checkDataModel(model);
    helper.createEJBProject(model, pm);
  }

}
