package com.ibm.j2c.migration.utils;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.env.common.SimpleStatus;
import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.J2EEProjectCreationDataModel;
import com.ibm.etools.ejb.operations.EJBClientProjectDataModel;
import com.ibm.etools.ejb.operations.EJBProjectCreationDataModel;
import com.ibm.etools.ejb.operations.EJBProjectCreationOperation;
import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.IProjectCreator;
import com.ibm.j2c.migration.model.ProjectCreationInfo;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.jdt.integration.JavaProjectCreationDataModel;
import com.ibm.wtp.jdt.integration.JavaProjectCreationOperation;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * Singleton that maps project type names, read once from the ProjectCreationContributor extension
 * point, to their creators, and builds default data models for Java, web and EJB projects.
 */
public class J2CProjectCreationHelper 
{
	private static J2CProjectCreationHelper helper_;
    private Map projectCreationExtensions_;
        
    /**
     * Used both as the runtime lookup key and as the server target id written into new web and EJB
     * models.
     */
    public static final String RUNTIME_TYPE_V51_ID = "was.base.v51";
    
	/**
	 * Creates and returns an instance of this class.
	 * @return an instance of this class.
	 */
	public static J2CProjectCreationHelper instance() {
		if(helper_ == null) {
			// helper_ must be assigned before the extension map is filled, because
			// getProjectCreationExtensions reads and writes the map through helper_ rather than
			// this.
			helper_ = new J2CProjectCreationHelper();
			helper_.getProjectCreationExtensions();
		}
		return helper_;
	}      
	
	/**
	 * Creates an Eclipse project using its default settings.
	 * @param projectName
	 * @param projectType
	 * @param pm
	 * @throws InvocationTargetException 
	 * @throws ImportException if no project creator is registered for the type
	 */
	public void createProject(String projectName, String projectType, IProgressMonitor pm) 
	throws InvocationTargetException, InterruptedException, ImportException {				
			//Get the correct IProjectCreator
			IProjectCreator creator = getProjectCreator(projectType);
			
			// A type with no registered creator is reported as an ImportException rather than
			// ignored.
			if (creator != null)
				creator.execute(projectName, pm);
			else {
				SimpleStatus newStatus = new SimpleStatus(getClass().getName(), MigrationPlugin.getResourceString("ERROR_NO_PROJECT_CREATOR"), IStatus.ERROR);
				throw new ImportException(newStatus);
			}
	}
	
	public void createJavaProject(JavaProjectCreationDataModel dataModel, IProgressMonitor pm) 
	throws InvocationTargetException, InterruptedException, ImportException {
		JavaProjectCreationOperation op = new JavaProjectCreationOperation(dataModel);
		
		//Run operation
		op.run(pm);		
	}
	
	/**
	 * Create a web project
	 * @param dataModel
	 */
	public void createWebProject(WebProjectCreationDataModel dataModel, IProgressMonitor pm) 
	throws InvocationTargetException, InterruptedException, ImportException
	{				
		WebProjectCreationOperation op = new WebProjectCreationOperation(dataModel);
					  
		EARProjectCreationDataModel earDM = dataModel.getEarProjectCreationDataModel();
		
		// The EAR name is set on the data model after the operation is built but before it runs.
		String name = checkEARProject(earDM, dataModel.getTargetProject().getName());
		if (name != null)
			dataModel.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", name);
		
		//Run operation
		op.run(pm);
	}
	
	/**
	 * Create an EJB project
	 * @param dataModel
	 */
	public void createEJBProject(EJBProjectCreationDataModel dataModel, IProgressMonitor pm) 
	throws InvocationTargetException, InterruptedException, ImportException
	{				
		EJBProjectCreationOperation op = new EJBProjectCreationOperation(dataModel);	
		
		EARProjectCreationDataModel earDM = dataModel.getEarProjectCreationDataModel();
		
		String name = checkEARProject(earDM, dataModel.getTargetProject().getName());
		if (name != null)
			dataModel.setProperty("J2EEModuleCreationDataModel.EAR_PROJECT_NAME", name);
		
		EJBClientProjectDataModel clientDM = dataModel.getNestEJBClientProjectDM();
		
		name = checkClientProject(clientDM, dataModel.getTargetProject().getName());
		if (name != null)
			clientDM.setProperty(EJBClientProjectDataModel.CLIENT_PROJECT_NAME, name);
		
		//Run operation
		op.run(pm);		
	}
    
	/**
	 * Create and return a default data model to be used with the creation of java projects
	 * @param projectName
	 * @return the default data model for java projects
	 */
	public JavaProjectCreationDataModel createDefaultJavaProjectCreationDataModel(
			String projectName) {
		JavaProjectCreationDataModel dataModel = new JavaProjectCreationDataModel();
		
		
		dataModel.setProperty("ProjectCreationDataModel.PROJECT_NAME", projectName);
		dataModel.setProperty(JavaProjectCreationDataModel.OUTPUT_LOCATION, "");
		//Create classpath entries for java project
		Path projectPath = new Path(Path.ROOT.append(new Path(projectName)).toString());
		IClasspathEntry[] cp = new IClasspathEntry[]
		                   {JavaCore.newSourceEntry(projectPath),
							JavaCore.newContainerEntry(new Path(
		                        "org.eclipse.jdt.launching.JRE_CONTAINER"))};
		
		dataModel.setProperty(JavaProjectCreationDataModel.CLASSPATH_ENTRIES, cp);
		dataModel.setBooleanProperty(JavaProjectCreationDataModel.CREATE_SOURCE_FOLDERS, false);
		
		return dataModel;
	}
	
	/**
	 * Create and return a default data model to be used with the creation of web projects
	 * @param projectName
	 * @return the default data model for web projects
	 */
	public WebProjectCreationDataModel createDefaultWebProjectCreationDataModel(
			String projectName) {
		WebProjectCreationDataModel dataModel = new WebProjectCreationDataModel();
		
		dataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
		dataModel.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true);
		// J2EE 1.3
		dataModel.setIntProperty("J2EEModuleCreationDataModel.J2EE_VERSION", 13);
		
		// Try to put in a 5.1 runtime if one exists
		IRuntime runtime = ServerCore.getResourceManager().getRuntime(RUNTIME_TYPE_V51_ID);		
		// Without a 5.1 runtime the target stays unset, and checkDataModel will then reject this
		// model.
		if (runtime != null) {
			ServerTargetDataModel serverDM = dataModel.getServerTargetDataModel();
			serverDM.setProperty(ServerTargetDataModel.RUNTIME_TARGET_ID, RUNTIME_TYPE_V51_ID);
		}
		
		return dataModel;
	}
	
	/**
	 * Create and return a default data model to be used with the creation of ejb projects
	 * @param projectName
	 * @return the default data model for ejb projects
	 */
	public EJBProjectCreationDataModel createDefaultEJBProjectCreationDataModel(
			String projectName) {
		EJBProjectCreationDataModel dataModel = new EJBProjectCreationDataModel();
		
		dataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
		dataModel.setBooleanProperty("J2EEModuleCreationDataModel.EAR_CREATE", true);
		// J2EE 1.3
		dataModel.setIntProperty("J2EEModuleCreationDataModel.J2EE_VERSION", 13);

		// Try to put in a 5.1 runtime if one exists
		IRuntime runtime = ServerCore.getResourceManager().getRuntime(RUNTIME_TYPE_V51_ID);		
		if (runtime != null) {
			ServerTargetDataModel serverDM = dataModel.getServerTargetDataModel();
			serverDM.setProperty(ServerTargetDataModel.RUNTIME_TARGET_ID, RUNTIME_TYPE_V51_ID);
		}
		
		return dataModel;
	}

	/**
	 * Return the names of the registered project creation contributions
	 * @return the names of the registered project creation contributions
	 */
	public String[] getRegisteredProjectNames() {
        // Names come out in HashMap order, not in registration order.
        Object[] keys = projectCreationExtensions_.keySet().toArray();
        String[] names = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            names[i] = keys[i].toString();
        }
        return names;
	}
	
	/**
	 * Ensure that this project can be created
	 * @param newProjectName
	 * @throws ImportException if the project cannot be created
	 */
	public void checkProject(String newProjectName)
	throws ImportException {
		// Lets make sure that this is an acceptable project name.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();		
		IStatus status = workspace.validateName(newProjectName, IResource.PROJECT);		
		// Any non-OK status, warnings included, stops creation, and its severity is kept in the
		// thrown status.
		if(!status.isOK()) {
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(), MigrationPlugin.getMessage(
							"ERROR_PROJECT_INVALID", J2CUIHelper.instance().getDisplayString(
									newProjectName)),
					status.getSeverity());
			throw new ImportException(newStatus);
		}
		
		// Lets make sure that a project with that name does not already exist.
		IProject project = workspace.getRoot().getProject(newProjectName);		
		// Only an existing project blocks the name; a handle alone does not.
		if(project != null && project.exists()) {
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(), MigrationPlugin.getMessage(
							"ERROR_PROJECT_EXISTS", J2CUIHelper.instance().getDisplayString(
									newProjectName)),
					IStatus.ERROR);
			throw new ImportException(newStatus);			
		}
	}
	
	/**
	 * Ensure that this project can be created
	 * @param dataModel
	 * @throws ImportException if the project cannot be created
	 */
	public void checkDataModel(WTPOperationDataModel dataModel)
	throws ImportException {
		//Check if a runtime has been created
		if ( dataModel instanceof J2EEProjectCreationDataModel) {
			J2EEProjectCreationDataModel projectDM = (J2EEProjectCreationDataModel)dataModel;
			ServerTargetDataModel serverDM = projectDM.getServerTargetDataModel();
			String runtimeTypeId = (String)serverDM.getProperty(ServerTargetDataModel.RUNTIME_TARGET_ID);
			// Only J2EE models are checked; other data models pass without a runtime. A target id
			// whose runtime is no longer registered fails as well as a missing id.
			if ( runtimeTypeId == null || ServerCore.getResourceManager().getRuntime(runtimeTypeId) == null) {
				SimpleStatus newStatus = new SimpleStatus(getClass().getName(), MigrationPlugin.getResourceString("ERROR_NO_SERVER_RUNTIMES"),
						IStatus.ERROR);
				throw new ImportException(newStatus);
			}
		}			
	}
	    	
    /**
     * Returns null for a null or unregistered type. The same creator instance is handed out on
     * every call and is reset to its defaults each time.
     */
    public IProjectCreator getProjectCreator(String projectType) {
    	IProjectCreator creator = null;
    	if ( projectType != null ) {
    		ProjectCreationInfo info = (ProjectCreationInfo)projectCreationExtensions_.get(projectType); 
    		if ( info != null ) {
    			creator = info.getProjectCreator();
    			if (creator != null)
    				creator.resetFromDefault();
    		}	
    	}
    	return creator;
    }
    
    /**
     * Returns a replacement EAR name or null to keep the model's own name. An existing EAR is
     * never reused: its name gets a numeric suffix. A null handle gives originalProjectName +
     * "EAR", made unique. A handle to a project that does not exist yet gives null.
     */
    private String checkEARProject(EARProjectCreationDataModel earDM, String originalProjectName) {
		
    	if (earDM != null) {
			IProject earProject = earDM.getTargetProject();
			
			// If the project exists 
			if (earProject != null && earProject.exists()) {
				String projectName = earProject.getName();					
				return constructProjectName(projectName);				
			}
			else if (earProject == null) {
				// If the project handle is null, we'll construct a new project name as the default project name
				return constructProjectName(originalProjectName + "EAR");
			}
    	}
    	
    	return null;
    }
    
    /**
     * A null or empty client name defaults to originalProjectName + "Client", made unique. An
     * existing client project gets a suffixed name. A name that is still free gives null, so the
     * model keeps it.
     */
    private String checkClientProject(EJBClientProjectDataModel clientDM, String originalProjectName) {
		
    	if (clientDM != null) {
    		String cpName = clientDM.getStringProperty(EJBClientProjectDataModel.CLIENT_PROJECT_NAME);
    		
    		if (cpName == null || cpName.length() < 1) {
    			return constructProjectName(originalProjectName + "Client");
    		}
    		
    		IProject clientProject = clientDM.getProjectHandleFromName(cpName);
			
			// If the project exists 
			if (clientProject != null && clientProject.exists()) {
				String projectName = clientProject.getName();					
				return constructProjectName(projectName);				
			}
    	}
    	
    	return null;
    }
    
    /**
     * Returns initialName itself if no such project exists, else the first free name of the form
     * initialName_N. For example, with "FooEAR" and "FooEAR_0" taken, it returns "FooEAR_1". Each
     * suffix is added to the initial name, never to a previous candidate.
     */
    private String constructProjectName(String initialName) {
    	IWorkspaceRoot rootResource = ResourcesPlugin.getWorkspace().getRoot();
									
		IProject project = rootResource.getProject(initialName);
		int index = 0;
		StringBuffer newProjNameBuffer;
		// Iterate (synchronously rather than recursively) until a
		// non-existing project name is found			
		while (project.exists())
		{
			// Each candidate is the initial name plus a fresh number suffix
			newProjNameBuffer = new StringBuffer(initialName);
			newProjNameBuffer.append("_").append(index++);
			project = rootResource.getProject(newProjNameBuffer.toString());
		}
		
		return project.getName();
    }
    
    private void getProjectCreationExtensions() {
        // The registry is read only while the map is null, so contributions are loaded once per
        // helper instance.
        if (helper_.projectCreationExtensions_ == null) {
        	helper_.projectCreationExtensions_ = new HashMap();

            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IConfigurationElement[] projectExts = registry
                .getConfigurationElementsFor("com.ibm.j2c.migration.ProjectCreationContributor");
            
            if ( projectExts != null ) {
                for (int i = 0; i < projectExts.length; i++) {
                    IConfigurationElement child = projectExts[i];
                    String projectName = child.getAttribute("projectName");
                    if (projectName != null)
                        projectName = projectName.trim();
                    String creationClass = child.getAttribute("creationClass");
                    if (creationClass != null)
                        creationClass = creationClass.trim();
			
                    // Only contributions with a name and a valid creation class are registered
                    ProjectCreationInfo projectInfo = null;
                    IProjectCreator contrib = null;
                    try {
                        // The creation class is instantiated before the name is checked, so a
                        // contribution without a projectName still has its class created, and is
                        // then dropped.
                        Object execExt = child.createExecutableExtension("creationClass");
                        if(projectName != null && projectName.length() > 0 && creationClass != null && execExt instanceof IProjectCreator) {
                            contrib = (IProjectCreator)execExt;
                            projectInfo = new ProjectCreationInfo();
                            projectInfo.setProjectName(projectName);
                            projectInfo.setProjectCreator(contrib);
                        }
                    }
                    catch (CoreException e) {
                        // Contributions whose class cannot be created are skipped
                    }
                    if ( projectInfo != null ) {
                        // Contributions are keyed by trimmed projectName; if two share a name, the
                        // later one in registry order replaces the earlier.
                        helper_.projectCreationExtensions_.put(projectInfo.getProjectName(), projectInfo);
                    }

                }
            }
			
        }
    }

}
