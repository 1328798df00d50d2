/*
 * Builds a tree of service folders, where each node holds a path, a status, its child folder nodes
 * and the transformers found directly in it. Callers fill the tree with addChild and
 * addTransformer. getAllTransformersAndPrune then gathers the transformers of the whole subtree
 * and removes subfolders that hold none. getAllElements flattens the tree for viewers, and the
 * status is set from outside to drive folder icons.
 */
package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class ServicesFileSystemTreeModel
{
  private Vector children;
  private Vector transformers;
  private String path = null;
  private IStatus status;

  public ServicesFileSystemTreeModel()
  {
    super();
    children = new Vector();
    transformers = new Vector();
  }

  /**
   * @return Returns the children.
   */
  public Vector getChildren()
  {
    return children;
  }

  /**
   * @param children
   *          The children to set.
   */
  public void setChildren(Vector children)
  {
    this.children = children;
  }

  /**
   * @return Returns the transformers.
   */
  public Vector getTransformers()
  {
    return transformers;
  }

  /**
   * @param transformers
   *          The transformers to set.
   */
  public void setTransformers(Vector transformers)
  {
    this.transformers = transformers;
  }

  public void addTransformer(WSDLtoJ2CBeanTransformer transformer)
  {
    transformers.add(transformer);
  }

  public void addChild(ServicesFileSystemTreeModel sfm)
  {
    children.add(sfm);
  }

  /**
   * @return Returns the path.
   */
  public String getPath()
  {
    return path;
  }

  /**
   * @param path
   *          The path to set.
   */
  public void setPath(String path)
  {
    this.path = path;
  }

  /**
   * Returns this node's transformers plus those of every kept descendant, and detaches empty child
   * folders from this node as a side effect.
   */
  public Vector getAllTransformersAndPrune()
  {
    Vector res = new Vector(transformers);
    // Loops over a copy because children shrinks inside the loop; indexing the live list while
    // removing would skip the entry after each removal.
    Vector counter = new Vector(children);
    Vector trans;
    Vector chs;
    ServicesFileSystemTreeModel mod;
    for (int i = 0; i < counter.size(); i++)
    {
      mod = (ServicesFileSystemTreeModel) counter.get(i);
      trans = mod.getTransformers();
      chs = mod.getAllTransformersAndPrune();
      // The recursive result already starts with the child's own transformers, so the child is
      // dropped only when its whole subtree has no transformer.
      if (trans.isEmpty() && chs.isEmpty())
      {
        children.remove(mod);
      }
      else
      {
        // Only chs is added, because it already contains trans; adding both would list the child's
        // transformers twice.
        res.addAll(chs);
      }
    }
    return res;
  }

  /**
   * Walks the tree in pre-order: each child folder, then that folder's whole subtree, with this
   * node's transformers last. For example, a root holding folder A (which holds transformer t) and
   * its own transformer r yields [A, t, r].
   */
  public Vector getAllElements()
  {
    Vector res = new Vector();
    Vector counter = new Vector(children);
    ServicesFileSystemTreeModel mod;
    for (int i = 0; i < counter.size(); i++)
    {
      mod = (ServicesFileSystemTreeModel) counter.get(i);
      res.add(mod);
      res.addAll(mod.getAllElements());
    }
    res.addAll(transformers);
    return res;
  }

  /**
   * @return Returns the status.
   */
  public IStatus getStatus()
  {
    return status;
  }

  /**
   * @param status
   *          The status to set.
   */
  public void setStatus(IStatus status)
  {
    this.status = status;
  }
}
