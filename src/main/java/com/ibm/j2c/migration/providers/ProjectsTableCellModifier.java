/*
 * Lets the projects table edit two columns of ProjectInfo rows, the project name and the project
 * type, matched against property names from the owning wizard page. Name edits are always allowed.
 * A type edit is refused when the name is blank or names a project already in the workspace. After
 * a name edit the row's status is recomputed from the workspace. Each modify then refreshes the
 * row and asks the page to update the transformers bound to it.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.ProjectInfo;
import com.ibm.j2c.migration.wizards.MultipleProjectsConfigurationPage;
import com.ibm.j2c.ui.utilities.ResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class ProjectsTableCellModifier implements ICellModifier {

  MultipleProjectsConfigurationPage parentPage;
  
  public ProjectsTableCellModifier(MultipleProjectsConfigurationPage page){
    parentPage = page;
  }
  
  public boolean canModify(Object element, String property) {
    // The name column is always editable, and any property other than name or type is read-only.
    if (property.equals(parentPage.PROJECT_NAME)) {
        return true;
    } else if (property.equals(parentPage.PROJECT_TYPE)) {
      ProjectInfo projInf = (ProjectInfo)element;
      // A blank or whitespace-only name disables the type column, and so does an existing project,
      // whose type comes from the workspace.
      if (projInf.getProjectName().trim().length() == 0) {
         return false; 
      } else {
         IProject proj = ResourceUtils.getWorkspace().getRoot().
				getProject(projInf.getProjectName());
         if (proj.exists()) {
     	    return false;
         }
         return true;  
      }
    } else {
    return false;
    }    
	}
     

	public Object getValue(Object element, String property) {
	    ProjectInfo projInf = (ProjectInfo)element;
	    if (property.equals(parentPage.PROJECT_NAME)) {
			return projInf.getProjectName();	      
		} else if (property.equals(parentPage.PROJECT_TYPE)) {
			// The type cell is edited by index. The method returns the position of the first
			// trimmed entry equal to the row's type, or 0 when none matches. For example, if the
			// row's type equals the trimmed second entry, 1 is returned.
			String[] types = parentPage.getAvailableProjectTypes();
			for (int i = 0; i < types.length; i++) {
				if (types[i].trim().equals(projInf.getProjectType()))
					return new Integer(i);
			}
			return new Integer(0);
		} else {
		    return null;
		} // end if (property.equals(parentPage.PROJECT_NAME))
	} // end getValue

	public void modify(Object element, String property, Object value) {
	    // Here the element is the TableItem, not the row object, so the ProjectInfo is read from
	    // the item's data.
	    TableItem item = (TableItem) element;
	    ProjectInfo projInf = (ProjectInfo) item.getData();
		
		if (property.equals(parentPage.PROJECT_NAME)) {
		    // Status is reset to OK first so that an earlier error or warning does not outlive a
		    // valid new name.
		    projInf.setStatus(new Status(IStatus.OK, "com.ibm.j2c.migration",IStatus.OK,
                  			"", null));
		    item.setData(projInf);
		    // A name that is empty after trimming is an error, and the workspace lookup is
		    // skipped.
		    if(((String)value).trim().length() == 0) {  
		        projInf.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR,
                     MigrationPlugin.getResourceString("ERROR_PROJECT_NAME_CANNOT_BE_EMPTY"),null));
		    } else {
		           IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject((String)value);
		           if (project.exists()) {
		             String type = ResourceUtils.getProjectTypeAsString(project); 
		             // Types are compared case-insensitively. A matching existing project is only
		             // a warning. A different type is an error whose message gets the found type
		             // and then the name.
		             if ( type.toLowerCase().equals(projInf.getProjectType().toLowerCase())){
		             	Object[] args = new Object[] {value.toString()};
				        projInf.setStatus(new Status(IStatus.WARNING, "com.ibm.j2c.migration", IStatus.WARNING,
				            MigrationPlugin.getMessage("WARNING_PROJECT_ALREADY_EXISTS_IN_WS", args), null));	
		             } else
		             {
		             	Object[] args = new Object[] {type, value.toString()};
				        projInf.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR,
				            MigrationPlugin.getMessage("ERROR_PROJECT_WITH_DIFFERENT_TYPE_ALREADY_EXISTS_IN_WS", args), null));	
		             }
		           } //end if (project.exists()) 
			} // end if(((String)value).trim().length() == 0)
		    // The untrimmed name is stored even when it produced an error, so the row shows what
		    // the user typed.
		    projInf.setProjectName((String)value);
		    // The row is refreshed with labels updated so that the new status icon and the new
		    // text both show.
		    parentPage.getTableViewer().refresh(projInf, true);
    		parentPage.updateTransformers(projInf);    
  	} // END   if (property.equals(parentPage.PROJECT_NAME))
		
		if (property.equals(parentPage.PROJECT_TYPE)) {
     		// The value is the combo index that getValue produced, mapped back to the trimmed type
     		// string; an index outside the list throws.
     		String valueString = parentPage.getAvailableProjectTypes()[((Integer)value).intValue()].trim();
     		projInf.setProjectType(valueString);
     		item.setData(projInf);
     		parentPage.getTableViewer().refresh(projInf, true);
		    parentPage.updateTransformers(projInf);    
		} // end if (property.equals(parentPage.PROJECT_TYPE))
	} // end modify

}
