/*
 * Makes sure a resource adapter matching an EIS type, vendor and spec version is in the adapter
 * registry, importing a known RAR if it is not. importRar first asks J2CMigrationUtils for a
 * registered match and returns if one exists. Otherwise it picks the first matching RARInfo from
 * RARImportManager, imports it in a workspace runnable, then polls the registry until its adapter
 * count differs from the count the caller passed in. Both steps run through the wizard container
 * when one was given, or on the calling thread otherwise.
 */
package com.ibm.j2c.migration.utils;

import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.j2c.ui.core.rar.RARImportManager;
import com.ibm.j2c.ui.core.rar.RARInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.ResourceUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;

public class RARImportHelper {
	RARInfo raElement;
	IWizardContainer container;
	/**
	 * Adapter count the caller saw before the import; the wait loop ends once the registry reports
	 * a different count.
	 */
	int raNoBefore = 0;
	IResourceAdapterRegistry raRegistry;

	public RARImportHelper(IWizardContainer  container) {
		this.container = container;
	}

	public void importRar(final String eisType, String sVendorName, String sSpecVersion,
		int noBefore) throws Exception {

		raNoBefore = noBefore;
		
		// Before trying to find a matching rar from the migration plug-ins,
		// first see if the registry already contains the expected rar registry
		// entry.
		
		this.raRegistry =
				RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		IResourceAdapterDescriptor desc = null;
		try {
			// A failing lookup is printed and treated like no match, so the import is still
			// attempted.
			desc = J2CMigrationUtils.getInstance().getRarFromRegistry(
					eisType, sVendorName, sSpecVersion);
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (desc != null)
			return;
		
		RARImportManager rarMan = RARImportManager.getInstance();
		
		List rarInfos = rarMan.getRARInfos();
		
		// Check if the specified rar is in the list of known rars
		
		Iterator iter = rarInfos.iterator();
		raElement = null;
		while( iter.hasNext() ){

			RARInfo raInf = (RARInfo)iter.next();
			
			// EIS type is a case-insensitive prefix match, vendor a case-insensitive substring
			// match and spec version an exact match; for example eisType "abc" matches an EIS type
			// of "ABC Server". With no match the method returns without importing.
			if( raInf.getConnector().getEisType().toLowerCase().startsWith(eisType.toLowerCase()) &&
				raInf.getConnector().getVendorName().toLowerCase().indexOf(sVendorName.toLowerCase()) != -1 &&
				raInf.getConnector().getSpecVersion().equals( sSpecVersion )){

				raElement = raInf;
				break;
			}
		}
		if (raElement == null)
			return;
		
		IWorkspaceRunnable  importRunnable = new IWorkspaceRunnable (){
			public void run(IProgressMonitor progressMonitor) {
				RARImportManager rarMan = RARImportManager.getInstance();
				rarMan.importIfNeeded(raElement.getRARURI(), progressMonitor);				
			}
			
		};
		

		// wait until the registry picks up the imported adapter, at most units * interval ms
		IRunnableWithProgress waitRunnable = new IRunnableWithProgress () {
			public void run(IProgressMonitor progressMonitor){
				boolean loop = true;
				// Polls once per second for at most 60 polls, about 60 seconds; an exception while
				// sleeping or reading the registry also ends the wait without reporting a failure.
				int interval = 1000;
				int totalTime = 0;
				int units = 60;
				progressMonitor.beginTask(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY"),  units);
				try {
					while (loop){
						int raNoAfter = raRegistry.getAllResourceAdapters().length;
					
						if (raNoAfter != raNoBefore) 
							loop = false;
					
						else {
							Thread.sleep(interval) ;
							totalTime += interval;
							if (totalTime >= interval*units) loop = false;
						}
						progressMonitor.worked(1);
					}
				}
				catch (Exception e){
					// stop waiting without reporting the failure
				}
				finally {
					// Completes the remaining work so the progress bar ends full whichever way the
					// loop exited.
					progressMonitor.worked(units);
				}
			}
	
		};
		try {
			if (container != null){
				// Forked, non-cancelable runs in sequence; the import finishes before the wait
				// starts counting adapters.
				container.run(true, false,  new WorkspaceRunnableAdapter(importRunnable));
				container.run(true, false, waitRunnable);
			}
			else {
				// Without a container both steps run on the calling thread, so the wait can block
				// it for up to 60 seconds.
				ResourceUtils.getWorkspace().run(importRunnable, new NullProgressMonitor());
				waitRunnable.run(new NullProgressMonitor ());
			}
		}
		catch (Exception e){
			e.printStackTrace();
			// Rethrown after printing, so the caller sees a failure of either step.
			throw e;
		}
	}

    /**
     * Lets the workspace import run in a wizard container, which takes an IRunnableWithProgress,
     * by running it as one workspace operation and wrapping a CoreException in the
     * InvocationTargetException that the container's run method declares.
     */
    private class WorkspaceRunnableAdapter implements IRunnableWithProgress {
		private IWorkspaceRunnable workspaceRunnable;

		public WorkspaceRunnableAdapter(IWorkspaceRunnable runnable) {
			workspaceRunnable = runnable;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
		 */
		public void run(IProgressMonitor monitor) throws InvocationTargetException {
			try {
				ResourcesPlugin.getWorkspace().run(workspaceRunnable, monitor);
			} catch (CoreException e) {
				throw new InvocationTargetException(e);
			}
		}
	}

}
