/*
 * Supplies the icon and text for each cell of a table whose rows are IStatus entries. The provider
 * creates four severity icons when it is built and releases them together in dispose, so it owns
 * them for its whole life. Column 1 shows an icon chosen by severity. MultiStatus rows show their
 * own message and a success note, while plain rows show a fixed problem label beside their
 * message.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.MigrationPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.pde.internal.runtime.PDERuntimePluginImages;
import org.eclipse.swt.graphics.Image;

public class StatusLabelProvider extends LabelProvider
  implements ITableLabelProvider {
  /**
   * Used in place of errorImage when an ERROR status carries an exception.
   */
  private Image errorWithStackImage;
  private Image errorImage = PDERuntimePluginImages.DESC_ERROR_ST_OBJ.createImage();
  private Image infoImage;
  private Image warningImage = PDERuntimePluginImages.DESC_WARNING_ST_OBJ.createImage();

  public StatusLabelProvider () {
    super();
    infoImage = (PDERuntimePluginImages.DESC_INFO_ST_OBJ.createImage());
    errorWithStackImage = (PDERuntimePluginImages.DESC_ERROR_STACK_OBJ.createImage());
  }
  /**
   * Disposes all four images created by the field initializers and the constructor; none of them
   * may be returned or drawn after this.
   */
  public void dispose() {
    errorImage.dispose();
    infoImage.dispose();
    warningImage.dispose();
    errorWithStackImage.dispose();
    super.dispose();
  }
  public Image getColumnImage(Object element, int columnIndex) {
    IStatus entry = (IStatus)element;
    if (columnIndex == 1) {
      switch (entry.getSeverity()) {
        case IStatus.INFO :
          return infoImage;
        case IStatus.WARNING :
          return warningImage;
        // An ERROR row gets the stack icon only when getException is non-null. OK and CANCEL
        // severities fall out of the switch, so their rows have no image.
        case IStatus.ERROR :
          return
            entry.getException() == null ? errorImage : errorWithStackImage;
      }
    }
    return null;
  }
  public String getColumnText(Object element, int columnIndex) {
    IStatus entry = (IStatus)element;

    // For a MultiStatus, column 1 is its message and column 2 holds the success text only when
    // isOK is true; otherwise the cell falls through to the empty string.
    if (entry instanceof MultiStatus) {
      if (columnIndex == 1) {
        return entry.getMessage();
      }
      else if (columnIndex == 2) {
        if (entry.isOK()) {
          return MigrationPlugin
              .getResourceString(
                  "MIGRATION_WIZARDS_METHOD_MIGRATED_SUCCESS");
        }
      }
    } 
      
    else {
      switch (columnIndex) {
        case 1 :
          return MigrationPlugin
              .getResourceString("MIGRATION_WIZARDS_METHOD_MIGRATED_PROBLEM");
        case 2 :
          return entry.getMessage();
      }
    }

    return "";
  }
}
