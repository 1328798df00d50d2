package com.ibm.j2c.migration.model;

import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

/**
 * One row of the projects page: a target project, its type, its status
 * and the transformers (services) that write into it.
 */
public class ProjectInfo
{
	private String projectName_;
	private String projectType_;
	private IStatus status_;
	/**
	 * Holds each transformer at most once and never null (see addParent).
	 */
	private Vector parents_ = new Vector();

	public ProjectInfo(WSDLtoJ2CBeanTransformer transformer)
	{
		// A null transformer leaves the row without parents.
		addParent(transformer);
	}

	public String getProjectName()
	{
		return projectName_;
	}

	public void setProjectName(String newValue)
	{
		projectName_ = newValue;
	}

	public String getProjectType()
	{
		return projectType_;
	}

	public void setProjectType(String newValue)
	{
		projectType_ = newValue;
	}

	public IStatus getStatus()
	{
		return status_;
	}

	public void setStatus(IStatus newValue)
	{
		status_ = newValue;
	}

	/**
	 * @return Vector of the WSDLtoJ2CBeanTransformer instances writing into this project
	 */
	public Vector getParents()
	{
		// The row's own vector, not a copy: a caller's changes change this row.
		return parents_;
	}

	public void addParent(WSDLtoJ2CBeanTransformer transformer)
	{
		if (transformer != null && !parents_.contains(transformer))
			parents_.add(transformer);
	}
}
