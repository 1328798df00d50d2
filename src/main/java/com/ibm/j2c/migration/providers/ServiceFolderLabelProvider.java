/*
 * Labels a tree of service folders and transformers. Folders show their path and transformers
 * their service name, and both get an icon decorated by status severity. Images are cached in a
 * table: plain ones keyed by icon path, decorated ones by icon path plus a severity word. Each
 * image is created once and all are disposed together in dispose.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.providers.J2CUIDecorator;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ServiceFolderLabelProvider extends LabelProvider
{

  private Hashtable allocatedImages_ = new Hashtable();
  private J2CUIDecorator decorator_ = new J2CUIDecorator();

  public ServiceFolderLabelProvider()
  {
    super();
  }

  public String getText(Object element)
  {
    if (element instanceof ServicesFileSystemTreeModel)
    {
      ServicesFileSystemTreeModel model = (ServicesFileSystemTreeModel) element;
      return model.getPath();
    }

    // Any element that is not a folder model is taken to be a transformer; other types throw
    // ClassCastException.
    WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer) element;

    return transformer.getServiceObject().getName();
  }

  public Image getImage(Object element)
  {
    if (element instanceof ServicesFileSystemTreeModel)
    {
      ServicesFileSystemTreeModel treMod = (ServicesFileSystemTreeModel) element;
      // A missing status counts as 0, the value of IStatus.OK, so the plain folder icon is used.
      int iStat = 0;
      if (treMod.getStatus()!= null){
         iStat = treMod.getStatus().getSeverity();
      }
      return getImage("icons/closedFolder.gif", "com.ibm.j2c.migration",iStat);
    }

    WSDLtoJ2CBeanTransformer tran = (WSDLtoJ2CBeanTransformer) element;

    // The transformer's icon follows the status of its service object, read with the false
    // argument.
    IStatus stat = tran.getServiceObject().getStatus(false);
    int iStat = 0;
    if (stat!= null ){
      iStat = stat.getSeverity();
    }
    return getImage("icons/service.gif", "com.ibm.j2c.migration", iStat);
  }

  public Image getImage(String iconPath, String pluginId, int status)
  {
    if (iconPath != null)
    {
      Image im;

      // The decorated key is the path followed by the severity word, e.g. "icons/service.gif" with
      // a warning becomes "icons/service.gifwarning".
      StringBuffer key = new StringBuffer(iconPath);
      key.append(getSeverityString(status));
      im = (Image) allocatedImages_.get(key.toString());

      if (im != null)
      {
        return im;
      }

      // On a cache miss for the decorated image, the plain image is looked up, and it is loaded
      // from the named plugin on first use.
      im = (Image) allocatedImages_.get(iconPath);

      if (im == null)
      {
        // Only these two plugin ids can supply images.
        if (pluginId.equals("com.ibm.j2c.ui"))
        {
          im = J2CUIPlugin.getImageDescriptor(iconPath).createImage();
        }
        else if (pluginId.equals("com.ibm.j2c.migration"))
        {
          im = MigrationPlugin.getImageDescriptor(iconPath).createImage();
        }
        else
        {
          // Unknown plugin: no image can be loaded
          return null;
        }

        allocatedImages_.put(iconPath, im);
      }

      // Non-OK severities are decorated. If the decorator returns null, the plain image is
      // returned and nothing is cached under the decorated key, so decoration is tried again on
      // the next call.
      if (status != IStatus.OK)
      {
        Image decoratedImage = decorator_.decorateImage(im, new Integer(status));
        if (decoratedImage != null)
        {
          allocatedImages_.put(key.toString(), decoratedImage);

          return decoratedImage;
        }
      }

      return im;
    }

    return null;
  }

  public void dispose()
  {
    super.dispose();

    //
    // We need to dispose of all the allocated images.
    //

    Enumeration ims = allocatedImages_.elements();

    while (ims.hasMoreElements())
    {
      Image i = (Image) ims.nextElement();

      // Images already disposed elsewhere are skipped so that none is disposed twice.
      if (!i.isDisposed())
      {
        i.dispose();
      }
    }

    // The decorator is released after the cached images.
    if (decorator_ != null)
    {
      decorator_.dispose();
    }
  }
  /**
   * Maps a severity to the suffix used in cache keys; OK and any other value give an empty suffix.
   */
  public String getSeverityString(int severity)
  {
    if (severity == IStatus.ERROR)
      return "error";
    
    if (severity == IStatus.INFO)
      return "info";
    
    if (severity == IStatus.WARNING)
      return "warning";
    
    return "";
  }
}
