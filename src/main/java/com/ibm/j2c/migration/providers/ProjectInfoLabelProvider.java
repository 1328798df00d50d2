/*
 * Supplies table cells for ProjectInfo rows: column 0 shows a status icon, column 1 the project
 * name and column 2 the project type. The four status images are created once in the constructor
 * and shared by all rows. dispose releases them, so it must run when the viewer is done with this
 * provider.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.model.ProjectInfo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.pde.internal.runtime.PDERuntimePluginImages;
import org.eclipse.swt.graphics.Image;

public class ProjectInfoLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private Image errorImage;
	private Image infoImage;
	private Image warningImage;
	private Image errorWithStackImage;
	
	public ProjectInfoLabelProvider(){
		super();
		 errorImage = PDERuntimePluginImages.DESC_ERROR_ST_OBJ.createImage();
		 warningImage = PDERuntimePluginImages.DESC_WARNING_ST_OBJ.createImage();
		 infoImage = PDERuntimePluginImages.DESC_INFO_ST_OBJ.createImage();
		 errorWithStackImage = PDERuntimePluginImages.DESC_ERROR_STACK_OBJ.createImage();
	}

	public void dispose() {
		errorImage.dispose();
		infoImage.dispose();
		warningImage.dispose();
		errorWithStackImage.dispose();
	    super.dispose();
	}
       
	public Image getColumnImage(Object element, int columnIndex) {
		ProjectInfo entry = (ProjectInfo)element;
		IStatus status = entry.getStatus(); 
		// A row with no status gets no icon in any column.
		if (status == null )
		{
			return null;
		}
		// Only column 0 gets an icon; an OK or other severity falls through the switch to null.
		if (columnIndex == 0) {
			switch (status.getSeverity()) {
				case IStatus.ERROR:
					// An error that carries an exception gets the stack variant of the error icon.
					return (status.getException() == null) ? errorImage : errorWithStackImage; 
				case IStatus.INFO:
					return infoImage;
				case IStatus.WARNING:
					return warningImage;
			} // end switch (status.getSeverity())
		} // end if (columnIndex == 0)
		return null;
	}
       
	public String getColumnText(Object element, int columnIndex) {
		// Any column other than 1 or 2 shows empty text.
		String res = "";
		ProjectInfo projInf = (ProjectInfo)element;
		if (columnIndex == 1) {	
			res = projInf.getProjectName(); 
		} else {
			if (columnIndex ==2) {
				res =  projInf.getProjectType();	
			}
		} // end if (columnIndex == 1)
		return res;
	}

} // end ProjectInfoLabelProvider
