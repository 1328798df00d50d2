/*
 * Feeds a JFace tree with the migration summary: a list input becomes rows, and wrappers, model
 * objects and property groups expand into their children. objectWrapperMap_ maps each
 * MigrationBaseObject to the single MigrationBaseObjectUIWrapper that stands for it, so repeated
 * calls return the same wrapper instance for the same model object. getWrapper and
 * getObjectWrapperMap expose that map, and dispose empties it. Property descriptors are filtered
 * the same way at every level: a single-valued property shows only when it is set, and a group
 * shows only when chkPropertyGroup finds a set property somewhere inside it.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.model.MigrationBaseObject;
import com.ibm.j2c.migration.model.MigrationBaseObjectUIWrapper;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * This object is used as the content provider for the migration summary
 * tree.
 */
 
public class SummaryInfoContentProvider implements ITreeContentProvider { 

  /**
   * Keyed by MigrationBaseObject, with its wrapper as the value. getChildren adds entries lazily
   * and only dispose removes them, so a wrapper's identity stays stable for the provider's life.
   */
  Map objectWrapperMap_ = new HashMap();
  
  

  /**
   * Dispatches on the parent's runtime type. An element that matches none of the four branches, or
   * one whose children array is null, gets an empty array, which hasChildren reads as a leaf.
   */
  public Object[] getChildren(Object parentElement) {

    if( parentElement instanceof ArrayList )

    {

      // The 6 is only an initial capacity; the list grows as needed.
      ArrayList newList = new ArrayList(6);

      ArrayList list = (ArrayList)parentElement;

      for( int i = 0; i < list.size(); i++ )

      {

        Object obj = list.get(i);

        // A raw model object in the list gets a wrapper whose parent is the list itself; the
        // wrapper is created once and reused on later calls.
        if( obj instanceof MigrationBaseObject )

        {

          MigrationBaseObjectUIWrapper wrapper = (MigrationBaseObjectUIWrapper)objectWrapperMap_.get(obj);

          if( wrapper == null )

          {

            wrapper = new MigrationBaseObjectUIWrapper(parentElement,(MigrationBaseObject)obj);

            objectWrapperMap_.put(obj,wrapper);

          }

          newList.add(wrapper);

        }

        else if( obj instanceof MigrationBaseObjectUIWrapper )

        {

          // A wrapper already in the list is registered under its model object if none is
          // registered yet. If one is, the registered wrapper replaces it, so two wrappers for one
          // model object show as one instance. Wrappers with a null model object are dropped.
          MigrationBaseObject mbo = ((MigrationBaseObjectUIWrapper)obj)

          .getMigrationBaseObject();

          if( mbo != null )

          {

            Object newObj = objectWrapperMap_.get(mbo);

            if( newObj == null )

            {

              newObj = obj;

              objectWrapperMap_.put(mbo,newObj);

            }

            newList.add(newObj);

          }

        }

        else 

        {

          // Anything else in the list passes through unchanged.
          newList.add(obj);

        }

      }

      return newList.toArray();

    }

    else if( parentElement instanceof MigrationBaseObjectUIWrapper )

    {

      Object[] children = ((MigrationBaseObjectUIWrapper)parentElement).getChildren();

      if( children != null )

      {

        ArrayList items = new ArrayList(6);

        for( int i = 0; i < children.length; i++ )

        {

          if( children[i] != null )

          {

            // Child wrappers are deduplicated through the map the same way as list entries, and
            // those with no model object are dropped.
            if( children[i] instanceof MigrationBaseObjectUIWrapper )

            {

              MigrationBaseObject mbo = ((MigrationBaseObjectUIWrapper)children[i]).getMigrationBaseObject();

              if( mbo != null )

              {

                Object newObj = objectWrapperMap_.get(mbo);

                if( newObj == null )

                {

                  newObj = children[i];

                  objectWrapperMap_.put(mbo,newObj);

                }

                items.add(newObj);

              }

            }

            else if( children[i] instanceof IPropertyDescriptor )

            {

              // Only set single-valued properties and groups holding a set property survive;
              // descriptors that are neither single-valued nor groups are dropped.
              if( PropertyHelper.isSingleValuedProperty((IPropertyDescriptor)children[i]) )

              {

                if( ((ISingleValuedProperty)children[i]).isSet() )

                {

                  items.add(children[i]);

                }

              }

              else if( PropertyHelper.isPropertyGroup((IPropertyDescriptor)children[i]) )

              {

                if( chkPropertyGroup((IPropertyGroup)children[i]) )

                {

                  items.add(children[i]);

                }

              }

            }

            else 

            {

              // Children that are neither wrappers nor descriptors are kept as they are.
              items.add(children[i]);

            }

          }

        }

        return items.toArray();

      }

    }

    else if( parentElement instanceof MigrationBaseObject )

    {

      // Uses the same descriptor filtering as the wrapper branch, but wrapper children here go
      // through the final else and are kept as they are rather than looked up in the map.
      Object[] children = ((MigrationBaseObject)parentElement).getChildren();

      if( children != null )

      {

        ArrayList items = new ArrayList(6);

        for( int i = 0; i < children.length; i++ )

        {

          if( children[i] != null )

          {

            if( children[i] instanceof IPropertyDescriptor )

            {

              if( PropertyHelper.isSingleValuedProperty((IPropertyDescriptor)children[i]) )

              {

                if( ((ISingleValuedProperty)children[i]).isSet() )

                {

                  items.add(children[i]);

                }

              }

              else if( PropertyHelper.isPropertyGroup((IPropertyDescriptor)children[i]) )

              {

                if( chkPropertyGroup((IPropertyGroup)children[i]) )

                {

                  items.add(children[i]);

                }

              }

            }

            else 

            {

              items.add(children[i]);

            }

          }

        }

        return items.toArray();

      }

    }

    else if( parentElement instanceof IPropertyGroup )

    {

      // Members are filtered like the other branches. For example, a group holding one unset
      // property and one subgroup with a set property shows only the subgroup.
      IPropertyDescriptor[] children = ((IPropertyGroup)parentElement).getProperties();

      if( children != null )

      {

        ArrayList items = new ArrayList(6);

        for( int i = 0; i < children.length; i++ )

        {

          if( PropertyHelper.isSingleValuedProperty(children[i]) )

          {

            if( ((ISingleValuedProperty)children[i]).isSet() )

            {

              items.add(children[i]);

            }

          }

          else if( PropertyHelper.isPropertyGroup(children[i]) )

          {

            if( chkPropertyGroup((IPropertyGroup)children[i]) )

            {

              items.add(children[i]);

            }

          }

        }

        return items.toArray();

      }

    }

    return new Object[0];
  }
  /**
   * Returns true if the group holds at least one set single-valued
   * property, directly or in a nested group.
   */
  public boolean chkPropertyGroup(IPropertyGroup group)
  {
    IPropertyDescriptor[] children = group.getProperties();
    if(children != null){
      for(int i = 0; i < children.length; i ++){
        if(PropertyHelper.isSingleValuedProperty(children[i]))
        {
          if( ((ISingleValuedProperty)children[i]).isSet() )
          {
            return true;
          }
        }else if(PropertyHelper.isPropertyGroup(children[i]))
        {
          if(chkPropertyGroup((IPropertyGroup) children[i]))
          {
            return true;
          }
        }
      }
      // Reached when no child is set, including when the array is empty.
      return false;
    }
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.IContentProvider#dispose()
   */
  public void dispose()

  {

    // After clearing, the next getChildren builds fresh wrappers, so earlier wrapper instances no
    // longer match what the map returns.
    objectWrapperMap_.clear();

  }
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
   */
  public Object getParent(Object element) {
    // Only wrappers know their parent. Other elements, such as property descriptors, report null,
    // so the viewer cannot walk upward from them.
    if (element instanceof MigrationBaseObjectUIWrapper) {
      return ((MigrationBaseObjectUIWrapper) element).getParent();
    } else {
      return null;
    }
  }
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object element) {
    // Builds the full filtered child list, which also registers any new wrappers in the map as a
    // side effect.
    Object[] children = getChildren(element);

    if (children.length > 0) {
      return true;
    }

    return false;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    // The root input is expanded by the same rules as any other node, so a list input yields its
    // wrapped entries.
    return getChildren(inputElement);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
   *      java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer,
                           Object oldInput,
                           Object newInput)
  {

  }

  public Map getObjectWrapperMap()
  {
    return objectWrapperMap_;
  }
  /**
   * Returns null until getChildren has met this model object.
   */
  public MigrationBaseObjectUIWrapper getWrapper(MigrationBaseObject mbo)
  {
    return (MigrationBaseObjectUIWrapper)objectWrapperMap_.get(mbo);
  }

}
