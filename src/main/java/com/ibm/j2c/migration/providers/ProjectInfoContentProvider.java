/*
 * Turns a Vector of transformers into one ProjectInfo row per distinct default project name, for a
 * table viewer. Transformers that share a name go into the same row through addParent, and those
 * with no name are skipped. Each new row starts with an OK status and the Java project label. If
 * the workspace already holds a project of that name, the label comes from that project and the
 * status becomes a warning.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.ProjectInfo;
import com.ibm.j2c.ui.utilities.ResourceUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ProjectInfoContentProvider implements
		IStructuredContentProvider 
{

	  public Object[] getElements(Object inputElement)
	  {
		  Hashtable map = new Hashtable();
		  
		  // The input must be a Vector of WSDLtoJ2CBeanTransformer; other input throws
		  // ClassCastException at the casts.
		  Vector vec = (Vector)inputElement;
		  
		  for (int i = 0; i < vec.size();i++)
		  {
		      WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)vec.get(i);
		      if (transformer.getDefaultProjectName() != null)
		      {
		    	  // Rows are keyed by default project name, so only the first transformer with a
		    	  // given name creates a row.
		    	  if (map.get(transformer.getDefaultProjectName())== null)
		    	  {
		    		  ProjectInfo info = new ProjectInfo(transformer);
		    		  info.setStatus(new Status(IStatus.OK, "com.ibm.j2c.migration",IStatus.OK,
		    				MigrationPlugin.getResourceString("MIGRATION_WIZARDS_INITIALIZATION_STATUS_SUCCESS"), null));	  
		    		  info.setProjectName(transformer.getDefaultProjectName());
		    		  IProject proj = ResourceUtils.getWorkspace().getRoot().
							getProject(transformer.getDefaultProjectName());
		    		  // Only an existing project changes the label and status; a new name keeps
		    		  // the Java label and the OK status.
		    		  if (proj.exists())
		    		  {
		    		    	String sTyp = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
		    		    	// Web is tested before EJB, and a project that is neither keeps the
		    		    	// Java label.
		    		    	if (ResourceUtils.isWebProject(proj))
		    		    	{
		    		    		sTyp = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_WEB_PROJ");
		    		    	} else
		    		    	{
		    		    		if (ResourceUtils.isEJBProject(proj))
		    		    		{
		    		    			sTyp = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_EJB_PROJ");
		    		    		}
		    		    	}
		    		    	info.setProjectType(sTyp);
		    		    	Object[] args = new Object[] {transformer.getDefaultProjectName()};
				            // This replaces the OK status set above, telling the user that the
				            // project is already in the workspace.
				            info.setStatus(new Status(IStatus.WARNING, "com.ibm.j2c.migration", IStatus.WARNING,
				            	MigrationPlugin.getMessage("WARNING_PROJECT_ALREADY_EXISTS_IN_WS", args), null));	
		    		  } else
		    		  {
		    		    	info.setProjectType(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ"));
		    		  }	  
		    		  map.put(transformer.getDefaultProjectName(), info);
		    	  }  else
		    	  {
		    		 // Later transformers with the same name join the existing row, so three
		    		 // transformers naming P give one row with two addParent calls.
		    		 ProjectInfo pinf = (ProjectInfo)map.get(transformer.getDefaultProjectName());
		    		 pinf.addParent(transformer);
		    	  }
		      } 
		  }
	
	    // Hashtable iteration order is unspecified, so rows do not follow the input order.
	    Vector res = new Vector(map.values());
	    return   res.toArray();
	  }
	       
	  public void dispose() {
	      
	  }
	  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	  }

}
