/*
 * Gives a migration summary tree its icons and labels, and gives a problem table its columns. Tree
 * elements are unwrapped from MigrationBaseObjectUIWrapper to their model object. That object
 * supplies a status through checkStatus and a label through getDisplayString, both receiving the
 * post_ flag set by setProcess. Property descriptors are labelled directly as a name and a value.
 * Icons are loaded by path from one of two plugins and cached in allocatedImages_; for a non-OK
 * status they are overlaid by the decorator and cached again under the path plus the severity.
 * dispose releases every cached image and the decorator, so images handed out must not be used
 * after it.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.etools.jca.Connector;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.MigrationBaseObject;
import com.ibm.j2c.migration.model.MigrationBaseObjectUIWrapper;
import com.ibm.j2c.migration.model.MigrationConnectionObject;
import com.ibm.j2c.migration.model.MigrationDataBindingObject;
import com.ibm.j2c.migration.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.model.MigrationErrorLogInfo;
import com.ibm.j2c.migration.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationIOObject;
import com.ibm.j2c.migration.model.MigrationJNDIObject;
import com.ibm.j2c.migration.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.model.MigrationMethodObject;
import com.ibm.j2c.migration.model.MigrationPropertyGroupObject;
import com.ibm.j2c.migration.model.MigrationResourceAdapterObject;
import com.ibm.j2c.migration.model.MigrationServiceObject;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.providers.J2CUIDecorator;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SummaryInfoLabelProvider extends LabelProvider implements ITableLabelProvider {
  /**
   * Holds plain images keyed by icon path and decorated images keyed by path plus severity name;
   * dispose disposes everything in it.
   */
  private Hashtable allocatedImages_ = new Hashtable();

  private J2CUIDecorator decorator_ = new J2CUIDecorator();

  /**
   * Passed to checkStatus and getDisplayString. Only setProcess sets it, so it is false until
   * then.
   */
  private boolean post_;

  /** Creates a new label provider. */
  public SummaryInfoLabelProvider() {} 

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object element) {
    // Wrappers are unwrapped so that icon choice and status depend only on the model object.
    if (element instanceof MigrationBaseObjectUIWrapper) {
      element = ((MigrationBaseObjectUIWrapper)element).getMigrationBaseObject();
    }

    // Elements that are not model objects, such as property descriptors, keep status 0, which is
    // IStatus.OK, and get an undecorated icon.
    int status = 0;
    if (element instanceof MigrationBaseObject) {
      status = ((MigrationBaseObject)element).checkStatus(post_);
    }

    // The type tests run in this order and the first match returns, so an element that matches two
    // tests gets the earlier icon.
    if (element instanceof MigrationServiceObject) {
    	 // This is the Service Object
    	return getImage("icons/service.gif", "com.ibm.j2c.migration", status);
    }
      
    if (element instanceof MigrationConnectionObject){
    	return getImage("icons/connection.gif", "com.ibm.j2c.migration", status);
    }
      
    
    if (element instanceof MigrationGeneratedArtifactsObject){
    	return getImage("icons/generate_javabeans.gif", "com.ibm.j2c.migration", status);
    }
    if (element instanceof MigrationGeneratedJ2CBeansObject){
        return getImage("icons/j2c_wizsnippets.gif", "com.ibm.j2c.ui", status);
    }
    // Need to call the MigrationGeneratedBeansObject in order to get the Type.
    // 1: service proxy, 2: data binding, 3: interaction
    if (element instanceof MigrationGeneratedBeansObject) {
      // Type 1 gives the J2C snippet icon, 2 the data binding icon and 3 the command icon; any
      // other value gives the generic generated-beans icon.
      int type = ((MigrationGeneratedBeansObject)element).getType();
      if (type == 1) {
        return getImage("icons/j2c_wizsnippets.gif", "com.ibm.j2c.ui", status);
      }
      else if (type == 2) {
        return getImage("icons/data_binding.gif", "com.ibm.j2c.migration", status);
      }
      else if (type == 3) {
        return getImage("icons/commands_obj.gif", "com.ibm.j2c.migration", status);
      }
      else{
        return getImage("icons/generate_javabeans.gif", "com.ibm.j2c.migration", status);
      }      
    }
    // This is the generic JavaBean Object
    if(element instanceof MigrationGeneratedJavaBeanObject){
        return getImage("icons/class.gif", "com.ibm.j2c.migration", status);
    }
    if(element instanceof MigrationJavaBeanObject){
        return getImage("icons/class.gif", "com.ibm.j2c.migration", status);
    }
    if(element instanceof MigrationJavaInterfaceObject){
        return getImage("icons/interface.gif", "com.ibm.j2c.migration", status);
    }
    if (element instanceof MigrationDataTypeObject)
      return getImage("icons/datatype_obj.gif", "com.ibm.j2c.ui", status);
    if (element instanceof MigrationIOObject){
      // Need to determine if this is either the Input (type 0) or the Output
      if(((MigrationIOObject)element).getType() == 0){
          return getImage("icons/input.gif", "com.ibm.j2c.migration", status);
      }
      else{
          return getImage("icons/output.gif", "com.ibm.j2c.migration", status);
      }
    }
    if (element instanceof MigrationJNDIObject)
    	return getImage("icons/jndiname.gif", "com.ibm.j2c.migration", status);    	 
    if(element instanceof MigrationMethodObject)
   	 return getImage("icons/operation.gif", "com.ibm.j2c.migration", status);
    
    if (element instanceof MigrationResourceAdapterObject) {
      // Need to determine which image to to return based on the EIS type
      Connector c = ((MigrationResourceAdapterObject)element).getResourceAdapter().getConnector();
      // The comparison is case-sensitive: exactly "CICS" gets the CICS icon, "IMS" or "IMS TM"
      // gets the IMS icon, and any other value gets the generic adapter icon.
      String eisType = c.getEisType();
      // CICS / ECI
      if (eisType.equals("CICS")){
          return getImage("icons/newcicseci_wiz.gif", "com.ibm.j2c.ui", status);
      }
      // IMS
      if (eisType.equals("IMS") || eisType.equals("IMS TM")){
          return getImage("icons/newimsadapter_wiz.gif", "com.ibm.j2c.ui", status);
      }
      // Everything else
      else{
          return getImage("icons/newother_wiz.gif", "com.ibm.j2c.ui", status);
      }
    } 
    // Types 0, 1 and 2 pick the connection factory, interaction property and connection property
    // icons. Any other type falls through to the later checks and ends on the data binding, group
    // or plain property icon.
    if (element instanceof MigrationPropertyGroupObject) {
      int type = ((MigrationPropertyGroupObject)element).getType();
      if (type == 0)
        return getImage("icons/connection_factory.gif", "com.ibm.j2c.migration", status);
      else if (type == 1)
        return getImage("icons/int_property.gif", "com.ibm.j2c.migration", status);
      else if (type == 2)
        return getImage("icons/connection_pr.gif", "com.ibm.j2c.migration", status);
    }
    if(element instanceof MigrationDataBindingObject)
    	return getImage("icons/databinding_obj.gif", "com.ibm.j2c.migration", status);
    if (element instanceof IPropertyGroup){
      return getImage("icons/propertyGroup_obj.gif", "com.ibm.j2c.migration", status);
    }
    // Fallback for every element that no test above matched, including single-valued property
    // descriptors.
    return getImage("icons/property.gif", "com.ibm.j2c.migration", status);
  }
 
  /**
   * First looks for a decorated image under path plus severity name, then for the plain image
   * under the path alone, loading it from the named plugin's descriptor if it is absent. For
   * example, icons/service.gif with IStatus.ERROR is cached under icons/service.giferror. An
   * unknown plugin id returns null and caches nothing, and a null path also returns null.
   */
  public Image getImage(String iconPath, String pluginId, int status) {
    if (iconPath != null) {
      StringBuffer key = new StringBuffer(iconPath);
      key.append(getSeverityString(status));
      Image image = (Image)allocatedImages_.get(key.toString());
      if (image != null)
        return image;

      image = (Image)allocatedImages_.get(iconPath);
      if (image == null) {
        if (pluginId.equals("com.ibm.j2c.ui"))
          image = J2CUIPlugin.getImageDescriptor(iconPath).createImage();
        else if (pluginId.equals("com.ibm.j2c.migration"))
          image = MigrationPlugin.getImageDescriptor(iconPath).createImage();
        else {
          return null;
        }
        allocatedImages_.put(iconPath, image);
      }

      // With OK the key equals the path, so the plain image is returned. Otherwise the decorator's
      // overlay is cached under the severity key. If the decorator returns null, the plain image
      // is returned and the next call tries decoration again.
      if (status != IStatus.OK) {
        Image decoratedImage = decorator_.decorateImage(image, new Integer(status));
        if (decoratedImage != null) {
          allocatedImages_.put(key.toString(), decoratedImage);
          return decoratedImage;
        }
      }
      return image;
    }
    return null;
  }

  /**
   * Only ERROR, INFO and WARNING have names. Every other value, OK included, maps to the empty
   * string, so its cache key is the bare path.
   */
  public String getSeverityString(int severity) {
    if (severity == IStatus.ERROR)
      return "error";
    else if (severity == IStatus.INFO)
      return "info";
    else if (severity == IStatus.WARNING)
      return "warning";

    return "";
  }
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object element) {
    // Need to get text differently if we have the MigrationBaseObjectUIWrapper
    // otherwise just call the actual objects method to get the text
    if (element instanceof MigrationBaseObjectUIWrapper) {
      element = ((MigrationBaseObjectUIWrapper)element).getMigrationBaseObject();
    }
    if (element instanceof MigrationBaseObject) {
      return ((MigrationBaseObject)element).getDisplayString(post_);
    }
    // A group shows its display name only. A single-valued property shows its label, a space and
    // its value: a display name Port with value 9080 gives "Port: 9080", and an unset or empty
    // value leaves "Port: ".
    if (element instanceof IPropertyDescriptor) {
      if (PropertyHelper.isPropertyGroup((IPropertyDescriptor)element))
      	 return ((IPropertyGroup)element).getDisplayName();
      
      if (PropertyHelper.isSingleValuedProperty((IPropertyDescriptor)element)) {
      	 ISingleValuedProperty isvp = (ISingleValuedProperty)element;
      	 StringBuffer itemName = new StringBuffer(getPropertyLabel(isvp));
      	 itemName.append(" ");
      	 String value = isvp.getValueAsString();
      	 if (value != null && value.length() > 0)
      		 itemName.append(value);
          return itemName.toString();
      }
    }
    // Any other element, including a descriptor that is neither single-valued nor a group, falls
    // back to toString.
    return element.toString();
  }
  
  /**
   * Appends an ASCII colon unless the display name already ends with one or with the full-width
   * colon U+FF1A. So "Host" becomes "Host:", and "Host:" stays unchanged.
   */
  public String getPropertyLabel(IPropertyDescriptor ipd){
     StringBuffer label = new StringBuffer(ipd.getDisplayName());     
     char lastChar = label.charAt(label.length()-1);
     if(lastChar != ':' && lastChar != '\uff1a')
     	 label.append(":");
     return label.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.BaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void addListener(ILabelProviderListener listener) {
  } // Nothing to do.

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.BaseLabelProvider#dispose()
   */
  public void dispose() {
    // The superclass is disposed first, then each cached image is disposed unless it already is,
    // and finally the decorator.
    super.dispose();
    Enumeration ims = allocatedImages_.elements();
    while (ims.hasMoreElements()) {
      Image image = (Image)ims.nextElement();
      if (!image.isDisposed())
        image.dispose();
    }
    if (decorator_ != null)
      decorator_.dispose();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.BaseLabelProvider#isLabelProperty(java.lang.Object,
   *      java.lang.String)
   */
  public boolean isLabelProperty(Object element,
                                 String property) {
    return false; // Nothing to do.
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.BaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
   */
  public void removeListener(ILabelProviderListener listener) {
  } // Nothing to do.

  public Image getColumnImage(Object element,
                              int columnIndex) {
    // Only column 0 carries an icon, and only for MigrationErrorLogInfo rows.
    if (columnIndex != 0) {
      return null;
    }

    if (element instanceof MigrationErrorLogInfo) {
      int severity = ((MigrationErrorLogInfo)element).getStatus().getSeverity();
      if (severity == IStatus.ERROR) {
        // Status 0 is passed so that the error and warning icons are never overlaid. INFO rows
        // share the warning icon, and other severities get no icon.
        return getImage("icons/error.gif", "com.ibm.j2c.migration", 0);
      } else if (severity == IStatus.INFO || severity == IStatus.WARNING) {
        return getImage("icons/warning.gif", "com.ibm.j2c.migration", 0);
      }
    }

    return null;
  }

  public String getColumnText(Object element,
                              int columnIndex) {
    // Column 0 holds only the icon. For a MigrationErrorLogInfo row, column 1 is the status
    // message and column 2 the service name; all other cells are blank.
    if (columnIndex < 1) {
      return "";
    }
    if (element instanceof MigrationErrorLogInfo) {

      if (columnIndex == 1) { // Problem Description
        return ((MigrationErrorLogInfo)element).getStatus().getMessage();
      } else if (columnIndex == 2) { // Service Name
        return ((MigrationErrorLogInfo)element).getServiceName();
      }
    }

    return "";
  }

  /**
   * The new flag applies from the next getImage or getText call; labels already shown are not
   * updated by this call.
   */
  public void setProcess(boolean post) {
    post_ = post;
  }

 
}
