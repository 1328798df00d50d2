/*
 * Feeds a JFace tree viewer from a ServicesFileSystemTreeModel. Each model node yields its
 * sub-folder models first and then its transformers, and any other element is a leaf. getParent
 * has no back links to follow, so it searches downward from the input recorded by inputChanged,
 * and it only finds parents after the viewer has set a model input.
 */
package com.ibm.j2c.migration.providers;

import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content of the services tree of a WSDL folder: a ServicesFileSystemTreeModel
 * holds its sub-folders, then its services (WSDLtoJ2CBeanTransformer).
 */
public class ServiceFolderContentProvider implements ITreeContentProvider
{
	private ServicesFileSystemTreeModel input_;

	public Object[] getElements(Object inputElement)
	{
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement)
	{
		if (parentElement instanceof ServicesFileSystemTreeModel)
		{
			ServicesFileSystemTreeModel model = (ServicesFileSystemTreeModel) parentElement;
			// The children vector is copied so that addAll leaves the model's own list untouched;
			// folders come before services in the returned order.
			Vector res = new Vector(model.getChildren());
			res.addAll(model.getTransformers());
			return res.toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element)
	{
		// Returns null when no model input is set or when the element is not found anywhere under
		// the input.
		return findParent(input_, element);
	}

	private Object findParent(ServicesFileSystemTreeModel model, Object element)
	{
		if (model == null)
			return null;
		// Direct members are checked before descending, depth first, and the first match is
		// returned.
		if (model.getChildren().contains(element) || model.getTransformers().contains(element))
			return model;
		for (int i = 0; i < model.getChildren().size(); i++)
		{
			Object res = findParent((ServicesFileSystemTreeModel) model.getChildren().get(i), element);
			if (res != null)
				return res;
		}
		return null;
	}

	public boolean hasChildren(Object element)
	{
		return getChildren(element).length > 0;
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		// Any input that is not a model clears input_, so getParent then returns null for every
		// element.
		input_ = newInput instanceof ServicesFileSystemTreeModel ? (ServicesFileSystemTreeModel) newInput : null;
	}
}
