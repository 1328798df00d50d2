/*
 * Declares a creator that takes opaque init data, can reset to defaults, and runs a project
 * creation for a given name with a progress monitor.
 */
package com.ibm.j2c.migration.model;

import com.ibm.adapter.framework.api.ImportException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectCreator {
	
	public void initialize(Object initData);

	public void resetFromDefault();

	public void execute(String projectName, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException, ImportException;

}
