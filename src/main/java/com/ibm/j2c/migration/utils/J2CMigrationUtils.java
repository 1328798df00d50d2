/*
 * Scans a folder tree for WSDL files, turns each usable service WSDL into an initialized
 * WSDLtoJ2CBeanTransformer, and drives the migration code generation for those transformers.
 * Generation fills command bean properties, creates the target project, writes data binding beans,
 * wires method parameters to data definitions and writes the Java bean, recording failures as
 * statuses on each service object and in a combined MultiStatus. Before generation, validateFiles
 * initializes the data binding writers and checks the planned Java files for duplicate names and
 * existing workspace classes. It also renames command beans whose names clash with data bindings.
 * The adapterTypes table is per instance and is filled only while scanning folders.
 */
package com.ibm.j2c.migration.utils;

import com.ibm.adapter.j2c.codegen.MessageResource;
import com.ibm.adapter.j2ca.api.DataDefinition;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.MethodParameter;
import com.ibm.adapter.j2ca.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2ca.api.OutboundMethodDefinition;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.env.uri.URI;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.ImportImpl;
import com.ibm.etools.wsdl.impl.ServiceImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.command.J2CMigrationXSL;
import com.ibm.j2c.migration.command.XMLInsert;
import com.ibm.j2c.migration.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.model.DataDefinitionParameterImpl;
import com.ibm.j2c.migration.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedDataBindingObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.model.MigrationMethodObject;
import com.ibm.j2c.migration.model.MigrationServiceObject;
import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.store.J2CMigrationStore;
import com.ibm.j2c.ui.model.CommandBeanInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.j2c.ui.utilities.DeploymentUtils;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.j2c.ui.utilities.ResourceUtils;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This is util class for J2C Migration
 *
 */
public class J2CMigrationUtils {
        
  //status code if files with the same name, that in the command bean dir have to be generated
  public final int STATUS_CODE_FILE_EXISTS = 100;
  //status code if generating as a result java files have the same name
  public final int STATUS_CODE_FILE_DUPLICATE = 101;
  
    //table of used adapter type
    private Hashtable adapterTypes = new Hashtable();  
    
    //Migration bean
    public static String COMMAND_BEAN_POSTFIX  = "CB";  
    
  /**
   * Each call builds a new object, so the adapterTypes table is never shared between callers; a
   * caller that wants the adapter types collected by a scan must keep the same instance it scanned
   * with.
   */
  public static J2CMigrationUtils getInstance(){
    return new J2CMigrationUtils();
  }
  
  /** Init the transformers for the wsdl files 
   * that reside in the directory calculated by sFolderPath
   * @param sFolderPath 
   *         may contain directories and wsdl files
   *         can not be null
   * @param isCommandBean
   *         true - to get names for command beans
   * @param isDatBindingBeansOnly
   *         true - to not generate Java bean and Command bean
   * @return 
   *         tree model of the transformers
   */
  public ServicesFileSystemTreeModel getAllInitializedTransformers(String sFolderPath, boolean isCommandBean, boolean isDatBindingBeansOnly){
    Vector res = new Vector();
    // The model mirrors the folder: transformers for WSDL files found directly in this folder,
    // plus one child model per subfolder, built by recursion.
    ServicesFileSystemTreeModel model = new ServicesFileSystemTreeModel();
    File f = new File(sFolderPath);
    // If the path is not a directory (a plain file or a missing path), the model is returned with
    // no path, no transformers and no children.
    if(f.isDirectory()){
    	model.setPath(f.getAbsolutePath());
      File[] children = f.listFiles();
      for(int i=0; i<children.length; i++){
        File child = children[i];
        if(child.isFile()){
          // isServiceWSDLFile gives OK only for a path ending in ".wsdl" that parses, has at least
          // one service, and has both a binding definition and a port type definition, either in
          // the file or in its imports.
          if(isServiceWSDLFile(child.getAbsolutePath()).getSeverity() == IStatus.OK){
          WSDLtoJ2CBeanTransformer transformer = new WSDLtoJ2CBeanTransformer();
          //Set the flag: doing to generate only the Data bindings
          transformer.setGenerateDataBindingsOnly(isDatBindingBeansOnly);      
          transformer.initRequiredProperties(child.getAbsolutePath());          
          transformer.setCommandBeansInformationRequired(isCommandBean);
          //gt the adapter type, if it is not null, the service name is OK
          String aType = transformer.getAdapterType();
          // A transformer whose adapter type is null is dropped silently: it is neither added to
          // the model nor recorded in adapterTypes.
          if(aType != null){
            res.add(transformer);
            //mainatain the list of adapter types, used in this transformations
            adapterTypes.put(aType, aType);
            model.addTransformer(transformer);
          }
          }
          else {
        	  // The file is validated a second time here. The exception is non-null only when
        	  // reading threw or when the binding or port type definition was missing. Non-WSDL
        	  // files, empty definitions and WSDLs without services carry no exception and are
        	  // skipped.
        	  if(isServiceWSDLFile(child.getAbsolutePath()).getException() != null){
        		  
        		  String name = null;
        		  try{
        			  // The file could not be used as a service WSDL, so the service name is
        			  // recovered by scanning the raw text; any failure of that scan leaves the
        			  // name null and the file is skipped.
        			  name  = getServiceNameFromBrokenFile(child.getAbsolutePath());
        		  }
        		  catch(Exception e){
        			  
        		  }
        		  
        		  // A broken file with a recoverable service name still gets a transformer, with
        		  // no adapter type check and no entry in adapterTypes. The folder model takes the
        		  // service object's status, so the failure shows up in the tree.
        		  if(name != null){
        		          WSDLtoJ2CBeanTransformer transformer = new WSDLtoJ2CBeanTransformer();
        		          //Set the flag: doing to generate only the Data bindings
        		          transformer.setGenerateDataBindingsOnly(isDatBindingBeansOnly);      
        		          transformer.initRequiredProperties(child.getAbsolutePath());
        		          
        		          //set the service name to the get name, which is Simple Service name from the WSDL definition                        
        		          transformer.getServiceObject().setName(name);
        		        	  
        		          transformer.setCommandBeansInformationRequired(isCommandBean);
    
        		          model.addTransformer(transformer);
        		          model.setStatus(transformer.getServiceObject().getStatus(false));
    
        		  }
        		  
        		  
        		  
        	  }
          }
        }
        //regursive call if the children is a folder
        else if(child.isDirectory()){
          // Subfolders become child models, built with the same flags.
          model.addChild(getAllInitializedTransformers(child.getAbsolutePath(), isCommandBean, isDatBindingBeansOnly));
        }
      }
      //search thru all children,  if one of them has the status, make the
      //model's status
      for(int g=0; g<model.getChildren().size(); g++){
    	  ServicesFileSystemTreeModel mo = (ServicesFileSystemTreeModel)model.getChildren().get(g);
    	  if(mo.getStatus() != null){
    		  model.setStatus(mo.getStatus());
    		  break;
    	  }
      }
      
      return model;
    }
    // Reached only when the path is not a directory.
    return model;
  }
    
  /**
   * perform the Java code transformation for serevral wsdls
   * @param initializedTranformers list of transformers, each one contains the information,
   *  specific for one wsdl file, here only the service name has to me final, adapter type etc.
   * @param targetProject
   * @return
   */
  public Vector performTranformationForAll(Vector initializedTranformers, IProject targetProject){
    // Transforms each transformer into the target project in list order and returns a new vector
    // holding the same transformers in the same order.
    Vector res = new Vector();
    for(int i=0; i<initializedTranformers.size(); i++){
      //get transformer
      WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)initializedTranformers.get(i);
      transformer.transformWSDL(targetProject);
      res.add(transformer);
    }
    
    return res;
    
  }
  
  public IStatus isServiceWSDLFile(String fullPath){
    // Every rejection is an ERROR status. Only the parse failure and the two missing-definition
    // cases attach an exception, and getAllInitializedTransformers uses that exception to tell a
    // broken WSDL from a file that is not a service WSDL.
    IStatus res = Status.OK_STATUS;

	  // A null path is rejected with an empty message and no exception.
	  if(fullPath == null)
		  return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
				  IStatus.ERROR, "",
				  null) ;
    
    // The extension check is case-sensitive, so a name ending in ".WSDL" is rejected here.
    if(!(fullPath.endsWith(".wsdl")))
    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
				  IStatus.ERROR, "" ,
				  null) ;
    
    WSDLFactory wsdlFact = new WSDLFactoryImpl();
    wsdlFact.newWSDLReader();
    Definition myDefinition = null;
    
    try{
      // readWSDL loads through EMF with the WSDL resource factory; any exception becomes an ERROR
      // status that carries the exception's message and the exception itself.
      myDefinition = readWSDL(fullPath);
    }
    catch(Exception e){
    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
				  IStatus.ERROR, e.getMessage(),
				  e) ;
    }
    
    if(myDefinition == null){
    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
				  IStatus.ERROR, "" ,
				  null) ;
    }
    
    // A definition without services is rejected at the else branch below, so an interface-only
    // WSDL never counts as a service file.
    Map services = myDefinition.getServices();
	    if(!(services.isEmpty())){

	    // The bindings may sit in the file itself or in a directly imported definition; if neither
	    // has any, the file is rejected with a localized message.
	    DefinitionImpl bindingDef = getBindingDefinition(myDefinition);
	    if (bindingDef == null) {
	    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
					  IStatus.ERROR,
					  MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"),
					  new Exception(MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"))) ;
	    }

        // Find the port type for the simple WSDL definition
	    DefinitionImpl simpleDef = getSimpleInterfaceDefinition(myDefinition, bindingDef);
	    if (simpleDef == null) {
	    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
					  IStatus.ERROR,
					  MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND"),
					  new Exception(MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND"))) ;
	    }
	    
	    // The shared OK status is returned.
	    return res;


    }
    else{
    	return new Status(IStatus.ERROR,"com.ibm.j2c.migration",
				  IStatus.ERROR, "" ,
				  null) ;
    }

  }
  
  /**
   * get the service name or null
   * if the service name can not be found (or the path does not point at the wsdl)
   * @param fullPath
   * @return
   */
  public String getServiceNameFromWSDLFile(String fullPath){
    // The file is parsed twice, once by isServiceWSDLFile and again below, so a file that fails
    // validation returns null without a second read.
    String res = null;
    
    if(isServiceWSDLFile(fullPath).getSeverity() != IStatus.OK)
    	return null;
    

    WSDLFactory wsdlFact = new WSDLFactoryImpl();
    wsdlFact.newWSDLReader();
    Definition myDefinition = null;
    
    try{
      myDefinition = readWSDL(fullPath);
    }
    catch(Exception e){
    	return null;
    }
    
    if(myDefinition == null)
    	return null ;
	    
    Map services = myDefinition.getServices();
    
    if(!(services.isEmpty())){
      // With several services, the first value of the services map is used, so which service is
      // picked depends on that map's iteration order. Only the local part of its QName is
      // returned; the namespace is dropped.
      ServiceImpl service = (ServiceImpl)services.values().toArray()[0];
      return service.getQName().getLocalPart();
    }
    return res;
  }
  
  /**
   * Populates all required properties with values got from the table <solidValues>
   * @param propIter
   * @param solidValues
   * @param status
   */
  public void populateProps(Iterator propIter,  Hashtable solidValues, IStatus status){
    //while next property
    while(propIter.hasNext()){ 
      // Property groups are walked depth-first, so nested properties get values from the same
      // table as top-level ones.
      IPropertyDescriptor pDesc = (IPropertyDescriptor)propIter.next();  
      // recursive goes thru property group
      if(PropertyHelper.isPropertyGroup(pDesc)){
        IPropertyGroup gr = (IPropertyGroup)pDesc;
        populateProps(Arrays.asList(gr.getProperties()).iterator(), solidValues, status);
      }
      else{
        //get property name and value
        String pName = pDesc.getName();

        //get the value
        String value = (String)solidValues.get(pName);
        // Falls back to the name with its first letter lower-cased, so a property named
        // "PackageName" is filled from the key "packageName", the form generateCode uses when it
        // builds its table.
        if(value == null){
          String tempPName = pName.substring(0, 1).toLowerCase() + pName.substring(1);
          value = (String)solidValues.get(tempPName);  
        }
          //if we have contants as values
        if(value != null){            
          // Values are checked only when the property type offers a fixed list of valid values;
          // free-form properties take the table value as it is.
          IPropertyType pT = null;
          pT = com.ibm.propertygroup.ui.utilities.PropertyUtil.getPropertyType(pDesc);
          if(pT != null){
            String[] vals = pT.getValidValuesAsStrings();
           
            //check if the input value is legal
            if(vals != null){
              List validPs = Arrays.asList(vals);
              
              // A value that is not in the valid list is replaced by the type's default. For
              // example, "XYZ" for a property whose valid values are "A" and "B" becomes the
              // default, and a warning is added when a status is given.
              if(!validPs.contains(value)){
                String oldValue = value;
                //use default
                value = pT.getDefaultValue().toString();
                if(status != null){
                  // The caller must pass a MultiStatus or null; any other IStatus fails this cast.
                  MultiStatus multiStat = (MultiStatus) status;
                  // Message arguments in order: the rejected value, the property name and the
                  // default used in its place.
                  Object[] args = new Object[3];
                  args[0] = oldValue;
                  args[1] = pName;
                  args[2] = value;
                  IStatus localStatus = new Status(IStatus.WARNING,"com.ibm.j2c.migration",
                		  					IStatus.WARNING,
                		  					MigrationPlugin.getMessage("ERROR_WSDL_PARSING_METHOD_VALUE_INVALID",args),
                		  					null);
                  multiStat.add(localStatus);
                }
              }
            }
          }

            //set the value
          try{
            // A value that cannot be set is ignored and the property keeps its previous value.
            PropertyUtil.setValueAsString(pDesc, value);          
          }
          catch(Exception e){
           //just continue
          }
        }
          
        }
    }

  }
  
  /**
   * Returns the Java class for the property type 
   * @param propertyName
   * @param group
   * @return
   */
  public Class getSimplePropertyType(String propertyName, IPropertyGroup group){
    // Searches the group depth-first and returns the type of the first matching property that has
    // a property type, or null when none matches.
    Class res = null;
    Iterator propIter = Arrays.asList(group.getProperties()).iterator();
    while(propIter.hasNext()){
      IPropertyDescriptor pDesc = (IPropertyDescriptor)propIter.next(); 
      // recursive goes thru property group
      if(PropertyHelper.isPropertyGroup(pDesc)){
        IPropertyGroup gr = (IPropertyGroup)pDesc;
         res = getSimplePropertyType(propertyName, gr);
         if(res != null)
           return res;
      }
      else{
        String pName = pDesc.getName();

          // Matches the name as given, or with its first letter lower-cased: "PortNumber" also
          // matches a property named "portNumber".
          if(pName.equals(propertyName) || pName.equals(propertyName.substring(0, 1).toLowerCase()+ propertyName.substring(1))){
        	  IPropertyType pT = null;
              pT = com.ibm.propertygroup.ui.utilities.PropertyUtil.getPropertyType(pDesc);
              if(pT != null){
            	  res =  pT.getType();
            	  // Wrapper types are mapped to their primitive class, so Integer gives int.class
            	  // and Boolean gives boolean.class; any other type, such as String, is returned
            	  // unchanged.
            	  if(res.getName().equals("java.lang.Integer"))
            		  res = Integer.TYPE;
            	  if(res.getName().equals("java.lang.Byte"))
            		  res = Byte.TYPE;
            	  if(res.getName().equals("java.lang.Float"))
            		  res = Float.TYPE;
            	  if(res.getName().equals("java.lang.Double"))
            		  res = Double.TYPE;
            	  if(res.getName().equals("java.lang.Boolean"))
            		  res = Boolean.TYPE;
            	  if(res.getName().equals("java.lang.Short"))
            		  res = Short.TYPE;
            	  if(res.getName().equals("java.lang.Long"))
            		  res = Long.TYPE;
            	  if(res.getName().equals("java.lang.Character"))
            		  res = Character.TYPE;

            	  // A matching name whose property type is null does not end the search; the loop
            	  // goes on to later properties.
            	  return res;
              }
          }
        }
    }
    
    return res;
  }
    
  /**
   * 
   * @param transformers
   * @param summaryInfo 
   * @param summaryFileName 
   * @return
   */
  public IStatus generateCode(Vector transformers, IProgressMonitor monitor, ArrayList summaryInfo, String summaryFileName, boolean fromCommandLine){
	  
	  // Errors from all transformers are collected under one MultiStatus. It is returned only when
	  // at least one error was added; otherwise the method returns the plain OK status.
	  MultiStatus resStatus = new MultiStatus("com.ibm.j2c.migration", IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_TITLE"), null);
	  if(monitor == null)
		  monitor =  new NullProgressMonitor();
	  
	    int size = transformers.size();
	    // Five units are budgeted per transformer. The full path reports five: after the command
	    // beans, inside generateDataBindings, after the method wiring, after generation, and at
	    // the end of the loop. The data-binding-only path reports three.
	    monitor.beginTask(null, size * 5);      
	    for(int k=0; k<size; k++){
		  WSDLtoJ2CBeanTransformer transformer = (WSDLtoJ2CBeanTransformer)transformers.get(k);
	      J2CUIInfo uiInfo = transformer.getJ2cInfo();
	      MigrationServiceObject mso = transformer.getServiceObject();
	      	      
	      try{
	    	  J2CMigrationDataBindingGenerator dataBindingWriter = transformer.getDataBindingWriter();

	    	  IProject project =  null;
	    	  // The full path needs the J2C bean artifacts of the service object; the
	    	  // data-binding-only path below works from the transformer's default project name
	    	  // instead.
	    	  if(!(transformer.isGenerateDataBindingsOnly())){
	    		  MigrationGeneratedJ2CBeansObject j2cBean = mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
	    		  MigrationJavaBeanObject bean = j2cBean.getJavaBean();
	    		  project = bean.getProject();
	    		  
	    		  monitor.setTaskName(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATING", J2CUIHelper.instance().getDisplayString(mso.getName())));
	    		  // When run from the command line, progress also goes to standard output.
	    		  if(fromCommandLine){
	    			  progressToScreen(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATING", J2CUIHelper.instance().getDisplayString(mso.getName())));
	    		  }

	    		  monitor.subTask(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_CREATING_COMMAND_BEANS"));
	    		  

	    		  //generate the command beans
	    		  if(transformer.isCommandBeanInformationRequired()){
	    			  Vector cmbs = transformer.getCommandBeanInfos();
	    			  // Every command bean of this service gets its own subgroup under the
	    			  // "CommandBean" write property.
	    			  IPropertyDescriptor group = transformer.getJ2cInfo().writeProperties_.getProperty("CommandBean");
	    			  for(int jj=0; jj<cmbs.size(); jj++){
	    				  
	    				  //if the command bean name does not contain a package name,
	    				  //prefix it with the package of the Java bean: <package>.<name>
	    				  
	    				  CommandBeanInfo cbi = (CommandBeanInfo)cmbs.get(jj);
	    				  String fullClName = cbi.getClassName();
	    				  String s = fullClName;
	    				  String packName = "";
	    				  // A class name without a dot gets the Java bean's package as prefix:
	    				  // "OrderCB" in a bean package "sample.pkg" becomes "sample.pkg.OrderCB".
	    				  int lastDot = fullClName.lastIndexOf('.');
	    				  if(lastDot == -1){
	    					  packName = bean.getPackage();
	    					  fullClName = packName + "." + fullClName; 
	    				  }
	    				  
	    				  //geet the names for the commo bean
	    				  if(cbi.getInputTypeName()!=null && cbi.getInputTypeName().equals(""))
	    					  cbi.setInputTypeName(null);
	    				  
	    				  if(cbi.getOutputTypeName()!=null && cbi.getOutputTypeName().equals(""))
	    					  cbi.setOutputTypeName(null);
	    				  
	    				  J2CMigrationUtils.getInstance().populateCommandBeanProperties(group, cbi.getMethodName(), fullClName, cbi.getInputTypeName(), cbi.getOutputTypeName());
	    			  }
	    		  }
				
				monitor.worked(1);
				
				
	    		  //craete the project

	    		  monitor.subTask(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_CREATING_PROJECT"));
	    		  
	    		  
				if(fromCommandLine){
					progressToScreen(
						  MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_CREATING_PROJECT"));
				}

	    		  // The project is created and the write properties are filled only when the
	    		  // "Project" property exists and has no value yet; a value already set is left as
	    		  // it is.
	    		  IPropertyDescriptor pDesc = uiInfo.writeProperties_.getProperty("Project");
	    		  if(pDesc !=null){
	    			  if(PropertyUtil.getValue(pDesc) == null){
	    				  //create project					
	    				  if(!project.exists()){
	    					  J2CProjectCreationHelper.instance().createProject(bean.getProjectName(), transformer.getDefaultProjectType(), new NullProgressMonitor());
	    				  }
	    				  // The keys begin with a lower-case letter; populateProps matches them to
	    				  // property names such as "PackageName" through its lower-case fallback.
	    				  Hashtable writeProps = new Hashtable();
					
	    				  writeProps.put("project", bean.getProjectName());
	    				  writeProps.put("packageName", bean.getPackage());
	    				  writeProps.put("interfaceName", j2cBean.getInterface().getName());
	    				  String beanName = bean.getName();
					
	    				  writeProps.put("bindingName", beanName);
	    				  // A null status means values outside a property's valid list are
	    				  // silently replaced by defaults, with no warning.
	    				  populateProps(Arrays.asList(uiInfo.writeProperties_.getProperties()).iterator(), writeProps, null);
	    			  }
					

	    			  //Generate data binding beans, if exist, just the same file, to put the common 
	        		  //code, as the one that is form the Java Bean .

	    		  }
				
				// Data bindings are written before the method wiring below, because that wiring
				// looks up data types in the same data binding writer.
				try{
            generateDataBindings(monitor, dataBindingWriter, project);
				}
				catch(Exception ee){
          ee.printStackTrace();
          // The error goes on the data binding bean object when one exists, otherwise on the
          // service object, and the service is still added to the summary.
          String message = getMessageFromException(ee);
          IStatus st = new Status(
              IStatus.ERROR,
              "com.ibm.j2c.migration",
              IStatus.ERROR,
              message,
              ee);
          
          resStatus.add(st);
          MigrationGeneratedBeansObject dbOO =  mso.getGeneratedArtifacts().getGeneratedDataBindingBeans();

          //set the status
          if(dbOO != null){
              dbOO.setStatus(st, true);
          }
          else{
          	mso.setStatus(st, true);
          }
          
            //for the summary
    	    buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
    	    
    	    if(summaryInfo != null)
    	    	summaryInfo.add(mso);
          
          // Skips the method wiring, the Java bean writing and the cancel check for this
          // transformer and moves to the next one.
          continue;
				}

	    		  
	    		  

	    		  // Each bean method is paired with the interface method of the same name; the
	    		  // first name match wins.
	    		  MigrationMethodObject[] methods =  bean.getMethods();
	    		  for(int l=0; l<methods.length; l++){
	    			  MigrationMethodObject mmo = methods[l];
	    			  Iterator methodIter = uiInfo.JavaInterface_.getMethods().iterator();
	    			  OutboundMethodDefinition omd = null;
	    			  while(methodIter.hasNext()){
	    				  OutboundMethodDefinition me = (OutboundMethodDefinition)methodIter.next();
	    				  if(me.getMethodName().equals(mmo.getName())){
	    					  omd  = me;
	    					  break;
	    				  }
	    			  }
	    			  
	    			  //set the input
	    			  if(mmo.getInput() != null) {
	    				  // Each input type is replaced by the data binding writer's object for
	    				  // the same full type name, keeping the part name of the original, so the
	    				  // parameter later points at the generated data type.
	    				  MigrationDataTypeObject[]  inputDataTypes = mmo.getInput().getDataTypes();
	    				  for (int n = 0; n < inputDataTypes.length; n++) {
	    					  String fullName = inputDataTypes[n].getFullTypeName();
	    					  if (fullName != null) {
	    						  MigrationDataTypeObject  ob = dataBindingWriter.getMigrationDataTypeObject(fullName);
	    						  if (ob != null) {
	    							  String pName = inputDataTypes[n].getPartName();
	    							  ob.setPartName(pName);
	    							  inputDataTypes[n] = ob;
	    						  }
	    					  }
	   
	    					  // Entries that are still null after the lookup are skipped.
	    					  if(inputDataTypes == null || inputDataTypes[n] == null)
	    						  continue;
	    					  
	    					  // Only types with a URI get a data definition, and it is attached to
	    					  // the input parameter, kind 0, whose name equals the type's part
	    					  // name; other parameters are left as they were.
	    					  if(inputDataTypes[n].getURI() != null){
	    						  DataDefinition  thisdata = (DataDefinition)OutboundDefinitionFactory.getFactory().createDataDefinition(inputDataTypes[n].getURI());
	    						  MethodParameter[] mParams = omd.getParameters();
	    						  for(int b=0; b<mParams.length; b++){
	    							  //parameter kind 0: input parameter
	    							  if( mParams[b].getParameterName().equals(inputDataTypes[n].getPartName())
	    									  && mParams[b].getParameterKind() ==  0){
	    								  DataDefinitionParameterImpl dDP = (DataDefinitionParameterImpl)mParams[b];
	    								  dDP.setDataDefinition(thisdata);
	    								  break;
	    							  }
	    						  }
	    					  }
	    				  }
	    				  // The array, whose elements may have been replaced above, is stored back
	    				  // on the method input.
	    				  mmo.getInput().setDataTypes(inputDataTypes);
	    			  }
	    			  
	    			  // Outputs go through the same steps, but match output parameters, kind 1.
	    			  if(mmo.getOutput() != null){
	    				  MigrationDataTypeObject[] outputDataTypes =mmo.getOutput().getDataTypes();
	    				  for(int n=0; n<outputDataTypes.length; n++){
	    					  String fullName = outputDataTypes[n].getFullTypeName();
	    					  if(fullName != null){
	    						  MigrationDataTypeObject  ob = dataBindingWriter.getMigrationDataTypeObject(fullName);
	    						  if(ob != null){
	    							  String pName = outputDataTypes[n].getPartName();
	    							  ob.setPartName(pName);
	    							  outputDataTypes[n] = ob;
	    						  }  
	        					  
	    					  }
	  
	    					  if(outputDataTypes == null || outputDataTypes[n]== null)
	    						  continue;
	    					  
	    					  if(outputDataTypes[n].getURI() != null){
	    						  MethodParameter[] mParams = omd.getParameters();
	    						  DataDefinition  thisdata = (DataDefinition)OutboundDefinitionFactory.getFactory().createDataDefinition(outputDataTypes[n].getURI());
	    						  for(int b=0; b<mParams.length; b++){
	    							  //parameter kind 1: output parameter
	    							  if( mParams[b].getParameterName().equals(outputDataTypes[n].getPartName())
	    									  && mParams[b].getParameterKind() ==  1){
	    								  DataDefinitionParameterImpl dDP = (DataDefinitionParameterImpl)mParams[b];
	    								  dDP.setDataDefinition(thisdata);
	    								  break;
	    							  }
	    						  }
	        				  }

	    					  }
	    				  mmo.getOutput().setDataTypes(outputDataTypes);
	    			  }
	      
	    			  MethodParameter[] pA = omd.getParameters();
	    			  omd.setParameters(pA);
	    		  }
				
				
				monitor.worked(1);
				
	    		  //generate Java Bean
				monitor.subTask(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_MSG_GENERATING_JAVA_BEAN"));
				
				if(fromCommandLine){
					progressToScreen(
						  MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_CREATING_PROJECT"));
				}

	    		  // The annotation builder of the project is checked before the Java bean and
	    		  // interface are written.
	    		  DeploymentUtils.checkAnnotationBuilder(uiInfo.ProjectName_);
	    		  // Writing is skipped when the UI info has no writer or no write properties.
	    		  if(uiInfo.writer_ != null && uiInfo.writeProperties_ != null)
	    			  uiInfo.writer_.writeToWorkspace(uiInfo.writeProperties_, uiInfo.Environment_);

	    	  }
	    	  else{
	    		  //this is for the databinding only
	    		  project = ResourceUtils.getWorkspace().getRoot().getProject(transformer.getDefaultProjectName());
				  if(!project.exists()){
					  J2CProjectCreationHelper.instance().createProject(transformer.getDefaultProjectName(), transformer.getDefaultProjectType(), new NullProgressMonitor());
				  }	
				  try{
            generateDataBindings(monitor, dataBindingWriter, project);
				  }
				  catch(Exception ex){
	          ex.printStackTrace();
	          String message = getMessageFromException(ex);
	          IStatus st = new Status(
	              IStatus.ERROR,
	              "com.ibm.j2c.migration",
	              IStatus.ERROR,
	              message,
	              ex);
				    
	          resStatus.add(st);
	          MigrationGeneratedBeansObject dbOO =  mso.getGeneratedArtifacts().getGeneratedDataBindingBeans();

	          //set the status
	          if(dbOO != null){
	              dbOO.setStatus(st, true);
	          }
	          else{
	          	mso.setStatus(st, true);
	          }
	          
		        //for the summary
	    	      buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
	    	    
	    	      if(summaryInfo != null)
	    	    	  summaryInfo.add(mso);
	    
	          continue;
				  }

				  // After the data bindings are written, the command bean artifacts, the J2C bean
				  // artifacts and the connection are cleared from the service object, so the
				  // summary lists only data bindings.
				  mso.getGeneratedArtifacts().setGeneratedCommandDBean(null);
				  mso.getGeneratedArtifacts().setGeneratedJ2CBeans(null);
				  mso.setConnection(null);
	    		 
	    		 
	    	  }
	    	  
	    	  monitor.worked(1);
			
	    	  //for the summary
		      monitor.subTask(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_BUILDING_SUMMARY"));
		      // buildSummaryInfo returns early when data binding beans were already recorded on
		      // the service object.
		      buildSummaryInfo(mso, dataBindingWriter.getAllGeneratedDataTypes(), transformer.getDefaultProjectName());
	    	  
	      }
	      catch(Exception e) {
	    	  // Any other failure is recorded on the service object and in the combined status;
	    	  // the loop goes on with the next transformer.
	    	  e.printStackTrace();
	          String message = getMessageFromException(e);
	          IStatus st = new Status(
	              IStatus.ERROR,
	              "com.ibm.j2c.migration",
	              IStatus.ERROR,
	              message,
	              e);
	          
	    	  resStatus.add(st);
			  mso.setStatus(st, true);
	    }
	   
	    monitor.worked(1);
	    // The service object is added to the summary whether or not this transformer failed.
	    if(summaryInfo!=null)
	    	summaryInfo.add(mso);
	    
	    // Cancellation is checked after each transformer. It returns at once, so the summary file
	    // is not written and the errors collected so far are not returned.
	    if(monitor.isCanceled()){
	    	  return Status.CANCEL_STATUS;
	    }
	    }

	    // The summary is saved only when a non-empty file name is given.
	    if(summaryFileName != null && summaryFileName.length() > 0)
	    	saveSummaryToFile(summaryInfo, summaryFileName);
	    
	    
	    if(resStatus.getChildren().length == 0)
	      return Status.OK_STATUS;
	    
	    return resStatus; 
  }
  
  /**
   * getter 
   * @return
   */
  public Hashtable getAdapterTypes(){
    // Filled only by getAllInitializedTransformers on this same instance; each key equals its
    // value.
    return adapterTypes;
  }
  
  /**
   * Breaks long runs of characters for display: whenever a run with no space or newline reaches 69
   * characters, a space is inserted before the 69th. A 150-character token becomes 68, a space,
   * 68, a space and 14. The buffer passed in is changed in place.
   */
  public String wrapMessage(StringBuffer message){
    int count = 0;
    for (int i = 0; i < message.length(); i++)
        {
           if (message.charAt(i) != ' ' && message.charAt(i) != '\n'){
           	count++;
           }
           else{
           	count = 0;
           }    
           
           // The inserted space sits at index i, so the character that made the count 69 moves to
           // i+1. The next pass visits it and starts a new run with count 1.
           if (count > 68){
           	message.insert(i, ' ');
           	count = 0;
           }
        }
    // Leading and trailing whitespace is trimmed from the returned string only; the buffer keeps
    // it.
    return message.toString().trim();
    
  }

  /*
   * save the XML summary report to the given file, add the style sheet definition
   * and copy the style sheet next to it
   * @param fileName
   */
  protected void saveSummaryToFile(ArrayList summaryInfo, String fileName){
    // Any exception from writing the report or copying the style sheet is printed and swallowed,
    // so callers never see a failure here.
    try{
      J2CMigrationStore.write(summaryInfo, fileName);
      // add style sheet def
      try{
        // A failure to add the style sheet reference is ignored, leaving an XML report without it.
        XMLInsert.addStyleSheetDef(fileName);
      }
      catch(Exception e){
        // it's ok to get the exception here, we can still create the XML report
      }

      // report the progress on the xml file
      XMLInsert.progress(fileName);

          File reportFile = new File(fileName);
          XMLInsert.progress("path=" + reportFile.getPath() + ":" +fileName);
          XMLInsert.progress("absolute path=" + reportFile.getAbsolutePath());
          String reportPath = reportFile.getAbsolutePath();

          // The style sheet is copied next to the report so the reference added above resolves.
          J2CMigrationXSL.copy(fileName);
    }
    catch(Exception e){
    	  e.getMessage();
    	  e.printStackTrace();
    }
  }
  
  /**
   * @param mso
   * @param dataTypes
   * @param project
   */
  void buildSummaryInfo(MigrationServiceObject mso, Map dataTypes, String project)
  {
    // Returns early when the service object already has data binding beans, so a container built
    // by validateFiles or an earlier call is not replaced.
    if (mso.getGeneratedArtifacts().getGeneratedDataBindingBeans()!=null)
    {
       return;  // the data binding beans were already collected
    }

    if(dataTypes != null){
    	MigrationGeneratedBeansObject dbs = new MigrationGeneratedBeansObject();
    	// Marks the container with type 2, the same value validateFiles sets on data binding bean
    	// containers.
    	dbs.setType(2);  
    	Iterator iter = dataTypes.values().iterator();      
        while(iter.hasNext()){
        	// Children are not followed, so only the top-level data types of the map are listed.
        	getGeneratedDataBinding(dbs,(MigrationDataTypeObject)iter.next(), project, false);
        }

        //don't set the empty beans
        Object[] children = dbs.getChildren();
        // An empty container is not set, so the service keeps a null data binding entry.
        if(children != null && children.length > 0)
        {
          mso.getGeneratedArtifacts().setGeneratedDataBindingBean(dbs);
        }
    }
  }
  
  public void getGeneratedDataBinding(MigrationGeneratedBeansObject dbs, MigrationDataTypeObject dataType, String project, boolean getChildren){
	  // With an XSD type, the bean name and package come from the type's XML name and its schema's
	  // target namespace. Without one, the display name is used, the package stays null, and a
	  // missing display name adds nothing.
	  XSDTypeDefinition  xsdType = dataType.getXSDType();  
	  MigrationGeneratedDataBindingObject databinding = new MigrationGeneratedDataBindingObject();
	  String packageName = null;
	  
	  if( xsdType!= null){
		  databinding.setName(NamingUtils.getJavaClassNameFromXMLName(xsdType.getName()));
		  packageName = NamingUtils.getPackageNameFromNamespaceURI(xsdType.getSchema().getTargetNamespace());
	  }
	  else{
		  if(dataType.getDisplayName() == null)
			  return;

		  databinding.setName(dataType.getDisplayName());
		  
	  }
	  
	  URI uri = dataType.getURI();
	  // Without a project, the project name is taken from the data type's URI:
	  // "platform:/resource/MyProj/data/Order.xsd" loses its "platform:/resource" prefix and
	  // yields "MyProj", the first path segment.
	  if(uri != null && (project == null || project.length() < 1)){
		  String uriString = uri.toString();
		  int start = 0;
		  if(uriString.startsWith("platform:/resource")){
			  start = "platform:/resource".length();
		  }
		  else if(uriString.startsWith("file:")){
			  start = "file:".length();
		  }
           
		  uriString = uriString.substring(start);
		  IPath path = new Path(uriString);
		  int n = path.segmentCount();
		  databinding.setProjectName(path.segment(0));
	  }
	  else{
		  // A non-empty project argument always wins over the URI.
		  databinding.setProjectName(project);
	  }
	  
	  databinding.setPackage(packageName);
	  databinding.setBeanObject(dataType);
	  dbs.addBean(databinding);
	  
	  // With getChildren set, nested data types are added as separate beans by recursion; children
	  // that are not MigrationDataTypeObject are skipped.
	  if(getChildren){
		  //the child beans can not be found in java code, since they 
		  //are all nested inside  of a class.  We do this by iterating soem data types
		  Object[] objs = dataType.getChildren();
		  if(objs !=null){
			  for(int k=0; k<objs.length; k++){
				  if(objs ==null || !(objs[k] instanceof MigrationDataTypeObject))
					  continue;
				  getGeneratedDataBinding(dbs, (MigrationDataTypeObject)objs[k], project, getChildren);
			  }
		  }
	  }
  }

  /**
   * 
   * @param group
   * @param sMethodName
   * @param className
   * @param inputName
   * @param outputName
   */   
  public void populateCommandBeanProperties(IPropertyDescriptor group, String sMethodName, String className, 
                                            String inputName, String outputName){
	  try {
		  // One subgroup per command bean, named after the method, is added to the given group;
		  // the group must be a BasePropertyGroup or the cast fails.
		  BasePropertyGroup commandGroup = new BasePropertyGroup(sMethodName, null, null);
		  BasePropertyGroup baseGroup = (BasePropertyGroup) group;
		  baseGroup.addProperty(commandGroup);

	      // Generate Command Bean property (true/false)
		  String enableDisplayName = MessageResource.instance().getString("ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DISPLAY_NAME");
	      String enableDescription = MessageResource.instance().getString("ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DESCRIPTION");
	      Class booleanType = Boolean.class;
	      // The enable flag is created with no value set.
	      IPropertyDescriptor enableGenerate = new BaseSingleValuedProperty("EnableGenerate",
                                                                            enableDisplayName,
                                                                            enableDescription,
		  																	booleanType,
                                                                            commandGroup);

	      // Method name property
	      String methodNameDescription = MessageResource.instance().getString("COMMAND_BEAN_METHOD_NAME_DESCRIPTION");
	      Class methodNameType = String.class;
		  // This property is named after the method itself, has no display name, and holds the
		  // method name as its value.
		  BaseSingleValuedProperty  methodName = new BaseSingleValuedProperty(sMethodName,
				  															null,
		  																	methodNameDescription,
		  																	methodNameType,
                                                                            commandGroup);
		  methodName.setValueAsString(sMethodName);
		
		  // Name
          String commandBeanDisplayName = MessageResource.instance().getString("COMMAND_BEAN_PROPERTY_DISPLAY_NAME");
          String commandBeanDescription = MessageResource.instance().getString("COMMAND_BEAN_PROPERTY_DESCRIPTION");
          Class commandBeanNameType = String.class;
		  BaseSingleValuedProperty  commandBeanName = new BaseSingleValuedProperty("CommandBeanName",
				  																	commandBeanDisplayName,
				  																	commandBeanDescription,
		  																			commandBeanNameType,
                                                                                    commandGroup);
		  // Holds the fully qualified command bean class name that generateCode built.
		  commandBeanName.setValueAsString(className);
		
		  // Input name
		  String inputDisplayName = MessageResource.instance().getString("COMMAND_BEAN_INPUT_DISPLAY_NAME");
          String inputDescription = MessageResource.instance().getString("COMMAND_BEAN_INPUT_DESCRIPTION");
          Class inputNameType = String.class;
		  BaseSingleValuedProperty  commandBeanInputName = new BaseSingleValuedProperty("Input",
				  																		inputDisplayName,
				  																		inputDescription,
		  																				inputNameType,
                                                                                        commandGroup);
		  // Input and Output are set only for non-null names, so a null leaves the property with
		  // no value.
		  if (inputName != null) {
	        commandBeanInputName.setValueAsString(inputName);
		  }

		  // Output name
		  String outputDisplayName = MessageResource.instance().getString("COMMAND_BEAN_OUTPUT_DISPLAY_NAME");
		  String outputDescription = MessageResource.instance().getString("COMMAND_BEAN_OUTPUT_DESCRIPTION");
          Class outputNameType = String.class;
		  BaseSingleValuedProperty  commandBeanOutputName = new BaseSingleValuedProperty("Output",
                                                                                         outputDisplayName,
                                                                                         outputDescription,
		  																				 outputNameType,
                                                                                         commandGroup);
		  if (outputName != null) {
	        commandBeanOutputName.setValueAsString(outputName);
		  }
	  }
	  catch (Exception e) {
		  // A failure is printed and swallowed; a subgroup added before the failure stays in the
		  // group.
		  e.printStackTrace ();
	  }
	  
  }

/**
 * @param monitor
 * @param dataBindingWriter
 * @param pro
 * @throws Exception
 */
private void generateDataBindings(IProgressMonitor monitor, J2CMigrationDataBindingGenerator dataBindingWriter, IProject pro) throws Exception{
    //Generate data binding beans, if exist, just the same file, to put the common 
	//code, as the one that is form the Java Bean .
	monitor.worked(1);
	// This progress step is reported even when there is no writer.
	monitor.subTask(J2CUIPlugin.getMessage("J2C_UI_WIZARDS_MSG_GENERATING_DATA_BINDING"));
	// Without a data binding writer nothing is written.
	if(dataBindingWriter != null){
     IProject tempProject = pro;
	  // For an EJB project, data bindings go to its EJB client JAR project instead of the EJB
	  // project itself.
	  if(ResourceUtils.isEJBProject(tempProject)){
		  EJBNatureRuntime ejbNature = 
				  EJBNatureRuntime.getRegisteredRuntime(tempProject);
		  IProject ejbClientProject = ejbNature.getEJBClientJARProject();
		  tempProject = ejbClientProject;
	  }
	  try{
		  dataBindingWriter.writeToWorkspace(tempProject);
	  }
	  catch(Exception e){
		  // The failure is passed on so generateCode can record it and skip the rest of that
		  // service.
		  throw e;
		  
	  }
  }

}

/**
 * After selecting the EIS vendor and adapter type, 
 * get the correct rar or null
 * @param eisType
 * @param sVendorName
 * @param eisSpecVersion
 */
public IResourceAdapterDescriptor getRarFromRegistry(String eisType, String sVendorName, String eisSpecVersion) throws Exception{
	  // Returns the first non-import adapter whose EIS type and vendor name contain the given
	  // strings, ignoring case, and whose spec version equals the given version exactly; null when
	  // none matches.
	  IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory()
	  .getAPIResourceAdapterRegistry();

	try{
		
		IResourceAdapterDescriptor[] adapters = raRegistry.getAllNonImportAdapters();
		if(adapters != null){
			for(int h=0; h<adapters.length; h++){
				IResourceAdapterDescriptor adp = adapters[h];
				String eis = adp.getConnector().getEisType();
				String vendor = adp.getConnector().getVendorName();
				// Matching is by substring: an eisType "abc" matches a connector EIS type "ABC
				// Transport".
				if(eis.toLowerCase().indexOf(eisType.toLowerCase()) !=-1
				&& vendor.toLowerCase().indexOf(sVendorName.toLowerCase()) != -1){
					String vers = adp.getConnector().getSpecVersion();
					if(vers.equals(eisSpecVersion)){
						return adp;
					}
				}				
			}
		}
		
		//the right rar was not found
		return null;
		
	}
	catch(Exception e){
		// Registry failures are passed on to the caller.
		throw e;
	}
}

public Definition readWSDL(String wsdlURI) throws WSDLException
    {
      // hasProtocol decides whether the string is used as a URI or turned into a file URI.
      org.eclipse.emf.common.util.URI uri;
      if (hasProtocol(wsdlURI))
        {
          // The specified URI is a URL.
          //
          uri = org.eclipse.emf.common.util.URI.createURI(wsdlURI);
        }
      else
        {
          // The specified URI is a file system path.

          uri = org.eclipse.emf.common.util.URI.createFileURI(wsdlURI);
        }
                
      // Create a resource set to hold the resource.
      //
      ResourceSet resourceSet = new ResourceSetImpl();

      // Register the appropriate resource factory to handle all file extensions.
      //
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put
        ("wsdl", new WSDLResourceFactoryImpl());

      // The loader is told not to continue past load errors.
      resourceSet.getLoadOptions().put(WSDLResourceImpl.CONTINUE_ON_LOAD_ERROR, new Boolean(false));
      // Create an empty resource for which we will set the URI later.
      //
      WSDLResourceImpl wsdlMainResource = (WSDLResourceImpl)resourceSet.createResource(org.eclipse.emf.common.util.URI.createURI("*.wsdl"));

      wsdlMainResource.setURI(uri);
      try
        {
          // Manually open the input stream for the resource URI, and then load the resource from that stream.
          //
          InputStream inputStream = resourceSet.getURIConverter().createInputStream(uri);
          // The stream is opened here and closed in the finally block, whether or not the load
          // succeeds.
          try {
            wsdlMainResource.load(inputStream, resourceSet.getLoadOptions());
          } finally {
            inputStream.close();
          }
        }
      catch (IOException e)
        {
          // I/O failures are wrapped in a WSDLException that names the URI.
          throw new WSDLException("INVALID_WSDL", "WSDL URI: " + wsdlURI, e);
        }

      return wsdlMainResource.getDefinition();
    }
  
  private boolean hasProtocol(String uri)
      {
        boolean result = false;

        if(uri != null) 
          {
            int index = uri.indexOf(":");
            if(index != -1 && index > 2)
              { 
                result = true;
              }
          }
        return result;
      }

/**
 * Gets the service name by scanning the raw text of a WSDL file
 * that could not be parsed
 * @param wsdlURI
 * @return
 * @throws Exception
 */
private String getServiceNameFromBrokenFile(String wsdlURI) throws Exception
{
	String res = null;
	 org.eclipse.emf.common.util.URI uri;
    if (hasProtocol(wsdlURI))
    {
      // The specified URI is a URL.
      //
      uri = org.eclipse.emf.common.util.URI.createURI(wsdlURI);
    }
    else
    {
      // The specified URI is a file system path.
      //
      uri = org.eclipse.emf.common.util.URI.createFileURI(wsdlURI);
    }
    
    // The text is always read as a local file path.
    File file = new File(wsdlURI);
    InputStream inputStream = null ;
    try{
    	inputStream = new FileInputStream(file);
    
    	// The whole file is read into a buffer sized to the file length with a single read call
    	// and decoded with the platform default charset.
    	int buffersize = (int)file.length();
    	byte[] contents = new byte[buffersize];
    	long bytesRead = inputStream.read(contents, 0, buffersize);
    	String content = new String(contents);
    	
    	// Only the first occurrence of "<service" is examined. The name is the first double-quoted
    	// value after the first "name" before the tag's closing ">": `<service
    	// name="OrderService">` gives "OrderService". Any missing step leaves the result null.
    	int ind = content.indexOf("<service");
    	if(ind != -1){
    		String sub = content.substring(ind);
    		int indClose = sub.indexOf(">");
    		if(indClose != -1){
    			sub = sub.substring(0, indClose);
    			int indNameAttr = sub.indexOf("name");
    			if(indNameAttr != -1){
    				sub = sub.substring(indNameAttr+4);
    				int indOpenQuote = sub.indexOf('\"');
    				if(indOpenQuote != -1){
    					sub = sub.substring(indOpenQuote+1);
    					int indCloseQuote = sub.indexOf('\"');
    					if(indCloseQuote != -1){
    						res = sub.substring(0, indCloseQuote);
    					}
    				}
    			}
    		}
    	
    	}
    	inputStream.close();
    }
    catch(Exception e){
    	throw e;
    }
    
	
	return res;
}
/**
 * Gets the binding definition from the WSDL definition
 * @param myDefinition
 * @return
 */
public DefinitionImpl getBindingDefinition(Definition myDefinition) {
    // Returns the given definition when it has bindings. Otherwise it looks through its direct
    // imports for a definition with bindings, and returns null when none has any.
    Map bindings;
    DefinitionImpl bindingDef;
    
    bindings = myDefinition.getBindings();
    bindingDef = null;
    if (bindings.isEmpty()) {
        ImportImpl importImpl;
        DefinitionImpl tempDef;
        
        Map imports = myDefinition.getImports();
        Object[] namespaces=imports.keySet().toArray();
        // The break only ends the scan of one namespace's imports; later namespaces are still
        // scanned, and a match there replaces the earlier one.
        for(int n=0;n<namespaces.length;n++) {
            String namespace = (String)namespaces[n];
            ArrayList importList = (ArrayList)(imports.get(namespace));
            Iterator importIter = importList.iterator(); 
            while(importIter.hasNext()) {
                importImpl =(ImportImpl)importIter.next();
                tempDef = (DefinitionImpl)importImpl.getDefinition();
                // Imports whose definition was not loaded are skipped.
                if (tempDef==null) {
                    continue;
                }
                bindings = tempDef.getBindings();
                if (!bindings.isEmpty()) {
                    bindingDef = tempDef;
                    break;
                }
            }
        }
    } else {
        bindingDef = (DefinitionImpl)myDefinition;
    }
    return bindingDef;
}

/**
 * Gets the Java simple interface definition from the WSDL definition
 * @param myDefinition
 * @param bindingDef
 * @return
 */
public DefinitionImpl getSimpleInterfaceDefinition(Definition myDefinition, DefinitionImpl bindingDef) {
    // Either argument null gives null.
    if (myDefinition==null || bindingDef == null) {
        return null;
    }
    DefinitionImpl simpleDef = null;

    Map portTypes = ((DefinitionImpl)myDefinition).getPortTypes();
    // Port types in the main definition take priority over anything reachable through the binding
    // definition.
    if(!portTypes.isEmpty()) {
        simpleDef = (DefinitionImpl)myDefinition;
    }
    else if(bindingDef.getPortTypes().isEmpty()) {
        ImportImpl importImpl;
        DefinitionImpl tempDef;
        
        Map imports = bindingDef.getImports();
        Object[] namespaces = imports.keySet().toArray();

        for(int n=0;n<namespaces.length; n++) {
            String namespace = (String)namespaces[n];
            ArrayList importList=(ArrayList)(imports.get(namespace));
            Iterator importIter = importList.iterator();
            
            while(importIter.hasNext()) {
            	importImpl = (ImportImpl)importIter.next();
                tempDef = (DefinitionImpl)importImpl.getDefinition();
                if (tempDef!=null) {
                    portTypes = tempDef.getPortTypes(); 
                    if(!portTypes.isEmpty()) {
                        simpleDef = tempDef;
                    }
                }
            }
	    }
    } else {
        // The binding definition itself holds the port types.
        simpleDef = bindingDef;
        portTypes = simpleDef.getPortTypes();
    }    

    return simpleDef;
}
  /**
   * Uses the exception's own message, else for an InvocationTargetException the target's message,
   * else an empty string; the result is never null.
   */
  public String getMessageFromException(Exception e){
  	String message = "";
      if (e.getMessage() != null)
        message = e.getMessage();
        else if (e instanceof InvocationTargetException) {
          
          InvocationTargetException iteE = (InvocationTargetException) e ; 
          Throwable  th = iteE.getTargetException(); 
          if (th != null && th.getMessage() != null)
            message = th.getMessage();
        }
      return message;
  }

  /**
   * 
   * @param services
   */
  public void validateGeneratingFiles(ArrayList services){

      // One list of planned file paths is shared across all services, so a file planned by two
      // different services is flagged as a duplicate.
      ArrayList fileList = new ArrayList();
      for(int i=0; i<services.size(); i++){
          MigrationGeneratedArtifactsObject mgao = ((MigrationServiceObject)services.get(i)).getGeneratedArtifacts();
          MigrationGeneratedBeansObject mgbo = null;
          if(mgao != null){
              MigrationGeneratedJ2CBeansObject mgj2cbo = mgao.getGeneratedJ2CBeans();
              String projectName = null;
              if(mgj2cbo != null){
                  // The Java bean and its interface are checked together under the bean's project
                  // name.
                  MigrationJavaInterfaceObject[] files = new MigrationJavaInterfaceObject[2];
                  files[0] = mgj2cbo.getJavaBean();
                  files[1] = mgj2cbo.getInterface();
                  // The same project name is used for this service's data binding and command bean
                  // files; when the service has no J2C beans it stays null and each file keeps its
                  // own project name.
                  projectName = files[0].getProjectName();
                  validateGeneratingFiles(files, fileList, projectName);
              }


              mgbo = mgao.getGeneratedDataBindingBeans();
              if(mgbo != null)
                  validateGeneratingFiles(mgbo.getChildren(), fileList, projectName);

              mgbo = mgao.getGeneratedCommandBeans();
              if(mgbo != null)
                  validateGeneratingFiles(mgbo.getChildren(), fileList, projectName);
        }
    }
      
    
}

  /**
   * 
   * @param files
   */
  public void validateGeneratingFiles(Object[] files, ArrayList fileList, String projName){
      if(files != null){
          for(int i=0; i<files.length; i++){
              // Only MigrationJavaInterfaceObject entries are checked; anything else in the array
              // is ignored.
              if(files[i] instanceof MigrationJavaInterfaceObject){
                  MigrationJavaInterfaceObject file = (MigrationJavaInterfaceObject)files[i];
                  // Earlier duplicate or exists statuses are removed first, so validating again
                  // does not pile up old results.
                  IStatus status = file.getStatus(false);

                  //remove all other status as long they have the status code
                  if(status != null){
                      //if multistatus, under there may stay other degit status, that shpould not be shown or resolved with the user
                      //so remove them
                      if(status.isMultiStatus()){
                          MultiStatus mStatus = (MultiStatus)status;
                          IStatus[] children = status.getChildren();
                          for(int j=0; j<children.length; j++){
                              int code = children[j].getCode();
                              if(code == STATUS_CODE_FILE_DUPLICATE || code == STATUS_CODE_FILE_EXISTS)
                                  mStatus = (MultiStatus)file.removeStatus(mStatus, children[j])[0];

                              if(mStatus == null)
                                  break;

                          }
                          file.replaceStatus(mStatus, false);
                      }
                      else{
                          int code = status.getCode();
                          if(code == STATUS_CODE_FILE_DUPLICATE || code == STATUS_CODE_FILE_EXISTS)
                              file.replaceStatus(null, false);
                      }
                  }

                  //if the name dos not exist set it to the folder
                  String projectName = file.getProjectName();
                  // A non-empty project name from the caller overrides the file's own.
                  if(projName != null && projName.length() > 0)
                      projectName = projName;
                  // The key is project, package and class joined with slashes, the package kept
                  // with its dots: "Proj/sample.pkg/Order.java". Files with the same key count as
                  // duplicates.
                  StringBuffer path = new StringBuffer();
                  if(projectName != null && projectName.length()>0)
                      path.append(projectName);
                  String pkg = file.getPackage();
                  if(pkg != null && pkg.length() > 0){
                      path.append('/');
                      path.append(pkg);
                  }
                  String name = file.getName();
                  if(name != null && name.length() > 0){
                      path.append('/');
                      path.append(name);
                      path.append(".java");
                  }
                  String fullPath = path.toString();

                  IStatus stat = null;
                  //if the name exist in the list of already used names, set the duplicate status
                  if(fileList.indexOf(fullPath) != -1){
                      stat = new Status(IStatus.INFO,"com.ibm.j2c.migration",
                              STATUS_CODE_FILE_DUPLICATE, MigrationPlugin.getMessage(MigrationPlugin.getResourceString("WARNING_CLASS_NAME_DUPLICATE"), J2CUIHelper.instance().getDisplayString(fullPath)), null) ;
                      file.setStatus(stat, false);
                  }
                  else{
                      // The first file with a given path is recorded, then looked up as an
                      // existing class in the workspace.
                      fileList.add(fullPath);
                      //check if the file  does not exist in the workspace, set the exist status
                      String fullName = javaFileExists(projectName, pkg, name);
                      if(fullName != null){
                          stat = new Status(IStatus.INFO,"com.ibm.j2c.migration",
                                  STATUS_CODE_FILE_EXISTS, MigrationPlugin.getMessage(MigrationPlugin.getResourceString("WARNING_JAVA_CLASS_EXISTS"), J2CUIHelper.instance().getDisplayString(fullName)), null) ;
                          file.setStatus(stat, false);
                      }
                  }

              }
          }
      }
  }

  /**
   * 
   * @param projectName
   * @param packageName
   * @param className
   * @return the path of the existing java file or null
   */
  public String javaFileExists(String projectName, String packageName, String className){
       // A null project name, or no workspace or root, gives null.
       if(projectName == null || ResourcesPlugin.getWorkspace() == null || 
          ResourcesPlugin.getWorkspace().getRoot() == null)
          return null;
          
       IProject project =   ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      // A missing project gives null, as there is nothing to clash with.
      if(project != null && project.exists()){
            try{
              IJavaProject javaProject = JavaCore.create(project);
              // A null package name makes the StringBuffer constructor throw, and the empty catch
              // turns that into a null result, as for any lookup failure.
              StringBuffer fullQualifiedName = new StringBuffer(packageName);
              fullQualifiedName.append(".");
              fullQualifiedName.append(className);
              IType type = javaProject.findType(fullQualifiedName.toString());
              // Returns the type's workspace path as a file path string, for example
              // "/Proj/src/sample/pkg/Order.java".
              if(type != null)
                  return type.getPath().toFile().toString();
            }
            catch(Exception e){
            	
            }
        
      }
      
      return null;
  }
  
  /**
   * 
   * @param trans
   */
  public ArrayList validateFiles(Vector trans){

      // A null or empty vector gives a new empty list.
      if(trans == null || trans.isEmpty())
          return new ArrayList(0);

      ArrayList serviceList = new ArrayList(trans.size());
      for(int i=0; i<trans.size(); i++){
    	  WSDLtoJ2CBeanTransformer  transformer = (WSDLtoJ2CBeanTransformer)trans.get(i);
    	  MigrationServiceObject mso = transformer.getServiceObject();
    	  J2CMigrationDataBindingGenerator dbWriter = transformer.getDataBindingWriter();
    	  String project = transformer.getDefaultProjectName();
    	  // Writers not yet initialized are initialized here, and a new data binding container
    	  // (type 2) replaces any existing one on the service's artifacts.
    	  if(dbWriter != null && !dbWriter.isInitialized()){

    		  try {
    			  dbWriter.initialize();
    			  Map dataTypes = dbWriter.getAllGeneratedDataTypes();
    			  if(dataTypes != null && !(dataTypes.isEmpty())){
    				  MigrationGeneratedArtifactsObject artifacts = mso.getGeneratedArtifacts();
    				  MigrationGeneratedBeansObject dbs = artifacts.getGeneratedDataBindingBeans();
    				  dbs = new MigrationGeneratedBeansObject();
    				  dbs.setType(2);
    				  artifacts.setGeneratedDataBindingBean(dbs);
    				  Iterator iter = dataTypes.values().iterator();      
    				  while(iter.hasNext()){
    					  // Only top-level data types are listed, each under the transformer's
    					  // default project name.
    					  J2CMigrationUtils.getInstance().getGeneratedDataBinding(dbs,(MigrationDataTypeObject)iter.next(), project, false);
    				  }
    			  }
			  }
			  catch(Exception e){
				   // An initialization failure becomes an ERROR status on the service object; the
				   // service is still validated and returned.
				   IStatus stat = new Status(IStatus.ERROR,"com.ibm.j2c.migration",
	                       IStatus.ERROR,
	                       e.getMessage(),
	                       e);
				   mso.setStatus(stat, false);
			  }
			  
		  }
		  else{
		      // Writers already initialized keep their data binding container; only its project
		      // name is brought in line with the transformer's default project.
		      updateGeneratedBeanObjectProjectName(mso.getGeneratedArtifacts().getGeneratedDataBindingBeans(), project);
		  }
		  
	      // Command beans named like a data binding in the same package are renamed before
	      // duplicate checking, so the new names are the ones checked.
	      validateCommandBeansVSDataBindingNames(transformer);		  
          // just build new list
          serviceList.add(mso);
      }

      //check locally in the combined list for duplicatea and if not, check if java file already exist
      getInstance().validateGeneratingFiles(serviceList);

      // The list holds the service objects in the same order as the transformers.
      return serviceList;
  }
  
  /**
   * 
   * @param mgbo
   * @param newProject
   */
  public void updateGeneratedBeanObjectProjectName(MigrationGeneratedBeansObject mgbo, String newProject){
	  // Null container: nothing to update.
	  if(mgbo == null)
		  return;
	  
	  String oldProject = mgbo.getProjectName();
	  // The name is set whenever old and new differ, including changes to or from null: null to
	  // "P" sets it, "P" to null sets it, null to null leaves it unchanged.
	  if(oldProject != null && !oldProject.equals(newProject) || (newProject != null && !newProject.equals(oldProject))){
		  mgbo.setProjectName(newProject);
	  }
  }

  /**
 * @param msg
 */
public void progressToScreen(Object msg){
	  // Writes to standard output, flushed at once, and also to the debug log.
	  System.out.println(msg);
	  System.out.flush();
	  progress(msg);
  }
  
  public void progress(Object msg) {
    // Logs only in debug mode, where msg must be a String because of the cast.
    if (J2CUIPluginConstants.isDebug_) {
      J2CLogUtil.log((String)msg, (short) 10);
    }
  }

  /**
   * 
   * @param transformer
   */
	private void validateCommandBeansVSDataBindingNames(WSDLtoJ2CBeanTransformer transformer) {
	     // Any missing service object, artifacts, data bindings, command beans or child array ends
	     // the check with no change.
	     MigrationServiceObject mso = transformer.getServiceObject();
	     if(mso == null) return;
	     MigrationGeneratedArtifactsObject mgao = mso.getGeneratedArtifacts();
	     if(mgao == null) return;
	     MigrationGeneratedBeansObject dataBindings = mgao.getGeneratedDataBindingBeans();
	     if(dataBindings == null)
	    	 return;
	     Object[] dBs = dataBindings.getChildren();
	     if(dBs == null)
	    	 return;
	     
	     MigrationGeneratedBeansObject mgbo = mgao.getGeneratedCommandBeans();
	     if(mgbo == null)
	    	 return;
	     Object[] cmbs = mgbo.getChildren();
	     if(cmbs == null)
	    	 return;
	     
	     //loop through all data binding beans and command beans
	     for(int i=0; i<dBs.length; i++){
	    	 
	    	 //current data databinding
	    	 MigrationGeneratedDataBindingObject dataBinding = 
	    		 (MigrationGeneratedDataBindingObject)dBs[i];
	    	 
	    	 //loop for command beans
	    	 for(int j=0; j<cmbs.length; j++){
	    		//current command bean
	    		 MigrationGeneratedJavaBeanObject commandBean = (MigrationGeneratedJavaBeanObject)cmbs[j];
	    		 String dataPack = dataBinding.getPackage();
	    		 String cdbPack = commandBean.getPackage();
	    		 // Pairs are compared only within the same package. Two null packages count as
	    		 // equal; one null package, or two different ones, skips the pair.
	    		 if(dataPack != null || cdbPack != null){
	    			 if(dataPack == null || !dataPack.equals(cdbPack)){
	    				 continue;
	    			 }
	    		 }
	    		 // A missing name on either side ends the whole check, including pairs not yet
	    		 // compared.
	    		 if(dataBinding.getName() == null || commandBean.getName() == null)
	    			 return;
	    		 
	    		//if the names are equals, make the names of command beans different
	    		 if(dataBinding.getName().equals(commandBean.getName())){
	    			 String newName = commandBean.getName() + COMMAND_BEAN_POSTFIX;
	    			 Object[] args = new Object[2];
	    			 args[0] = dataBinding.getName();
	    			 args[1] = newName;
	    			 commandBean.setStatus(
    			    		  new Status(IStatus.WARNING,
    			    		  "com.ibm.j2c.migration",
	    			    		  IStatus.WARNING,
	    			    		  MigrationPlugin.getMessage("WARNING_DUPLICATE_DATABINDING_AND_COMMAND_BEAN_NAME", args),
	    			    		  null), false);
	    			 commandBean.setName(newName);
	    			 
	    			 //also need to change in UI info
	    			 Vector vec = transformer.getCommandBeanInfos();
	    			 for(int z=0; z<vec.size(); z++){
	    				 CommandBeanInfo cmbi = (CommandBeanInfo)vec.get(z);
	    				 if(cmbi.getClassName().equals(commandBean.getPackage() + "." + dataBinding.getName())){
	    					 vec.remove(z);
	    					 cmbi.setClassName(cmbi.getClassName()+ COMMAND_BEAN_POSTFIX);
	    					 vec.add(cmbi);
	    					 break;
	    				 }
	    			 }
	    		 }
	    		 
	    	 }
	     }
	     
    }
    
 
}
