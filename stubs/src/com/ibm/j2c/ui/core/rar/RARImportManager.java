/* Stand-in for the IDE's part (com.ibm.j2c.ui.core.rar): written from the J2C migration plug-in's calls. */
package com.ibm.j2c.ui.core.rar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.adapter.j2ca.api.ResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.ResourceAdapterRegistry;

/**
 * Imports the resource adapter archives shipped with the product (CICS ECI and IMS) as connector
 * projects and registers them in the workspace registry.
 */
public class RARImportManager {
	private static final String[] RARS = {"/data/cicseci.properties", "/data/ims.properties"};

	private static RARImportManager instance_;

	private List rarInfos_ = new ArrayList();

	private RARImportManager() {
		try {
			for (int i = 0; i < RARS.length; i++)
				rarInfos_.add(new RARInfo(RARS[i]));
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static synchronized RARImportManager getInstance() {
		if (instance_ == null)
			instance_ = new RARImportManager();
		return instance_;
	}

	public List getRARInfos() {
		return rarInfos_;
	}

	/**
	 * Creates (or opens) the connector project of the archive and registers its adapter, unless
	 * the registry already holds it.
	 */
	public void importIfNeeded(String rarURI, IProgressMonitor monitor) {
		RARInfo info = null;
		for (Iterator iter = rarInfos_.iterator(); iter.hasNext();) {
			RARInfo next = (RARInfo)iter.next();
			if (next.getRARURI().equals(rarURI))
				info = next;
		}
		if (info == null)
			throw new IllegalArgumentException(rarURI);
		ResourceAdapterRegistry registry = (ResourceAdapterRegistry)RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		IResourceAdapterDescriptor[] adapters = registry.getAllResourceAdapters();
		for (int i = 0; i < adapters.length; i++) {
			if (adapters[i].getConnector().getDisplayName().equals(info.getConnector().getDisplayName()))
				return;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(info.getValues().getProperty("projectName"));
		try {
			if (!project.exists())
				project.create(monitor);
			if (!project.isOpen())
				project.open(monitor);
		} catch (CoreException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		registry.addResourceAdapter(new ResourceAdapterDescriptor(info.getValues()));
	}
}
