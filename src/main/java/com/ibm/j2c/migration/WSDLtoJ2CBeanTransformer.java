/*
 * Reads a WSDL document and turns it into a migration model of a J2C interface bean, an
 * implementation bean and, on request, command beans, all held in a MigrationServiceObject.
 * initRequiredProperties must run first: it parses the WSDL, finds the binding and interface
 * definitions, derives class and package names, and scans service ports for the adapter type and
 * connection attributes. transformWSDL then reads that shared state (mso, bindingDef, adapterType,
 * connectionProps, portName, dataBindingWriter). It looks up a matching resource adapter, builds
 * an outbound interface definition, and builds one method definition with parameters for each
 * binding operation. The generateDataBindingsOnly flag cuts both calls short, and
 * commandBeansInformationRequired adds command bean records.
 */
package com.ibm.j2c.migration;

import com.ibm.adapter.framework.api.ImportEnvironment;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.MethodParameter;
import com.ibm.adapter.j2ca.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2ca.api.OutboundInterfaceDefinition;
import com.ibm.adapter.j2ca.api.OutboundMethodDefinition;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.wsdl.impl.BindingImpl;
import com.ibm.etools.wsdl.impl.BindingInputImpl;
import com.ibm.etools.wsdl.impl.BindingOperationImpl;
import com.ibm.etools.wsdl.impl.BindingOutputImpl;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.ExtensibilityElementImpl;
import com.ibm.etools.wsdl.impl.MessageImpl;
import com.ibm.etools.wsdl.impl.PartImpl;
import com.ibm.etools.wsdl.impl.PortImpl;
import com.ibm.etools.wsdl.impl.PortTypeImpl;
import com.ibm.etools.wsdl.impl.ServiceImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;
import com.ibm.j2c.migration.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.model.DataDefinitionParameterImpl;
import com.ibm.j2c.migration.model.J2CAParameterImpl;
import com.ibm.j2c.migration.model.MigrationConnectionObject;
import com.ibm.j2c.migration.model.MigrationDataTypeObject;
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
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.ui.model.CommandBeanInfo;
import com.ibm.j2c.ui.model.J2CUIInfo;
import com.ibm.j2c.ui.utilities.ResourceUtils;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class serves as the atomic operation for parsing the given WSDL and outputting two command beans:
 * one interface bean and one binding/implementation bean.
 * Take the following steps to do the conversion:
 * - initRequiredProperties (initializes CommandBeanModel based on WSDL)
 * - transformWSDL (perform actual conversion to command beans)
 */
 
public class WSDLtoJ2CBeanTransformer {
	/**
	 * Definition that holds the WSDL bindings, set by initRequiredProperties; transformWSDL makes
	 * one method for each operation of each of its bindings.
	 */
	protected DefinitionImpl bindingDef = null;
    /**
     * Definition that supplies the port types and the target namespace used to derive the
     * interface class name and package.
     */
    protected DefinitionImpl simpleDef = null;
    /**
     * One CommandBeanInfo per operation, filled only when commandBeansInformationRequired is set;
     * transformWSDL(IProject) replaces it on each call and refreshCommandBeanModel rebuilds the
     * command bean model from it.
     */
    protected  Vector commandBeanInfos = new Vector();
    /**
     * Attribute name/value pairs copied from port extensibility elements; later ports overwrite
     * equal keys, and a JNDILookupName key overrides the derived JNDI name.
     */
    protected Hashtable connectionProps = new Hashtable();
    /**
     * Stays null until a port element in one of the two recognized namespaces is seen;
     * transformWSDL returns an error while it is null.
     */
    protected String adapterType = null;
    /**
     * Filled from the data binding generator during initialization, or from the project in the
     * data-bindings-only path; the no-arg transformWSDL needs it to find a project.
     */
    protected String defaultProjectName;
    protected String defaultProjectType = null;
    /**
     * Filled by transformWSDL with the import environment, interface definition, resource writer,
     * write properties, implementation name and project name.
     */
    protected J2CUIInfo j2cInfo = new J2CUIInfo();
    /**
     * Created only when the binding definition has bindings; transformWSDL calls it for every
     * input part, so it must exist before operations with inputs are processed.
     */
    protected J2CMigrationDataBindingGenerator dataBindingWriter = null;
    /**
     * Local name of the last port visited; it becomes the last segment of the derived JNDI name.
     */
    private String portName = "";
    
    private boolean initialized = false;
    private boolean commandBeansInformationRequired = false; 
    
    /**
     * When true, initialization stops after the port scan without building the bean model, and
     * transformWSDL only records the project name.
     */
    private boolean generateDataBindingsOnly = false;
    
    /**
     * Root of the result model, created anew by each initRequiredProperties call; every error
     * status along the way is also stored on it or on its children.
     */
    protected MigrationServiceObject mso;

	/**
	 * Constructor
	 */
	public WSDLtoJ2CBeanTransformer() {
		super();
		this.initialized = false;
	}
	
	/**
	 * Initialize the CommandBeanModel with information found in the WSDL.
	 * @param sURI - path to WSDL file in workspace
	 * @return IStatus indicating success or failure of the initialization
	 */
	public IStatus initRequiredProperties(String sURI) {
		// Returned only if every step succeeds; each failure below returns its own ERROR status at
		// once.
		IStatus statusResult = new Status(IStatus.OK, "com.ibm.j2c.migration", IStatus.OK, 
	      		MigrationPlugin.getResourceString("MIGRATION_WIZARDS_INITIALIZATION_STATUS_SUCCESS"), null);
	      		
		WSDLFactory wsdlFact = new WSDLFactoryImpl();
        wsdlFact.newWSDLReader();
        // A fresh service object per call, so a repeated initialization drops the earlier model.
        this.mso = new MigrationServiceObject();
        
        MigrationGeneratedArtifactsObject artifacts = new MigrationGeneratedArtifactsObject();
        mso.setGeneratedArtifacts(artifacts);

        //parse the WSDL from the passed in sURI
        Definition myDefinition = null;
        // A read failure becomes an ERROR status that carries the exception, with an empty message
        // when the exception has none.
        try {
        	myDefinition = J2CMigrationUtils.getInstance().readWSDL(sURI);
        } catch (Exception e) {
        	String messa = "";
        	if (e.getMessage() != null) messa = e.getMessage();
        	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, messa, e);
        	this.mso.setStatus(stat, false);
        	return stat;
        }
        if (myDefinition == null) {
        	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, 
		      	MigrationPlugin.getResourceString("MIGRATION_WIZARDS_WSDL_PARSING_DEFINITION_IS_NULL"), null);
        	this.mso.setStatus(stat, false);
        	return stat;
        }
       
        // Services come from the top-level definition, while bindings and port types are read
        // again below from the derived definitions.
        Map services = myDefinition.getServices();
  
        myDefinition.getImports();
        Map bindings = myDefinition.getBindings();
        Map portTypes = myDefinition.getPortTypes();
        
        //create J2CMigrationUtils
        J2CMigrationUtils migUt = new J2CMigrationUtils();
       
        //get binding definition
        bindingDef = migUt.getBindingDefinition(myDefinition);
        // With no binding definition there are no operations to migrate, so initialization stops.
        if (bindingDef == null) {
        	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR,  
		              MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"),
		              new Exception(MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL")));
		    this.mso.setStatus(stat,false);
        	return stat;
        }
        
        // Replaces the bindings read from the top-level definition with those of the binding
        // definition.
        bindings = bindingDef.getBindings();
        
        // The generator and default project name are set only for a non-empty binding map;
        // otherwise defaultProjectName stays as it was.
        if (!bindings.isEmpty()) {
        	dataBindingWriter = new J2CMigrationDataBindingGenerator(new ArrayList(bindingDef.getBindings().values()),new ImportEnvironment());
        	this.defaultProjectName = dataBindingWriter.getDefaultProjectName();
        }
        
        // The interface definition is located relative to the binding definition, and its port
        // types drive the naming below.
        simpleDef = migUt.getSimpleInterfaceDefinition(myDefinition, bindingDef);
        if (simpleDef == null) {
        	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, 
		      	MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_INTERFACE_NOT_FOUND"), null);
        	this.mso.setStatus(stat,false);
			return stat;
        }
        portTypes = simpleDef.getPortTypes();
        
        // These stay empty when there is no port type, so the implementation name then becomes
        // just the suffix.
        String className = "";
        String packageName = "";
        String implName = "";
        
        // Need to get the class name, package name, and port name from the Principal Portype
        // These three things get used for populating the resource class, the Port name, and getting
        // the package for the directory for saving our deployment descriptor.
        // This is all coming from the information presented in the PortType Definition
		
		if (!portTypes.isEmpty()) {
	        /* 
	        * The following line allows us to use this on a two Porttype WSDL and only take one of them.
	        */
	       	PortTypeImpl portTypeImpl = (PortTypeImpl) portTypes.values().toArray()[0];
	       	// Only the first port type in the map's iteration order is used; its local name is cut
	       	// after the last dot, so "a.b.Foo" gives class name "Foo".
	       	String localName0 = portTypeImpl.getQName().getLocalPart();
	      	if (localName0.indexOf(".") != -1) {
	       			localName0 = localName0.substring(localName0.lastIndexOf(".") + 1);
	      	}
	      	className = localName0;
	      
	      	String tnsNameSpace = simpleDef.getTargetNamespace();
	      	// The package is derived from the interface definition's target namespace rather than
	      	// from any bean name.
	      	packageName = NamingUtils.getPackageNameFromNamespaceURI(tnsNameSpace);
	    }		
	
		// For example, interface "Foo" gives implementation bean "FooProxy".
		implName = className + "Proxy";
		
		//iterate through the Services then ports
		Object[] arr = services.keySet().toArray();
		// Each service overwrites the model name, so with several services the last one iterated
		// wins.
		for (int i=0;i<arr.length;i++) {
			QName key = (QName)arr[i];
			ServiceImpl serviceImpl = (ServiceImpl) services.get(key);
			String localName = serviceImpl.getQName().getLocalPart();
			if (localName.indexOf(".") != -1) {
				localName = localName.substring(localName.lastIndexOf(".") + 1);
			}
			this.mso.setName(localName);
			
			//iterate through ports below Service
			Map ports = serviceImpl.getPorts();
			Object[] arr2 = ports.keySet().toArray();
			for (int j = 0; j < arr2.length; j++) {
				// Port map keys are port names (String), whereas service keys are QNames.
				String key2 = (String)arr2[j];
				PortImpl portImpl = (PortImpl)ports.get(key2);
				
			
				String localName2 = portImpl.getName();
				if (localName2.indexOf(".") != -1) {
					localName2 = localName2.substring(localName2.lastIndexOf(".") + 1);
				}
				// Overwritten for each port, so the last port visited supplies the JNDI suffix.
				this.portName = localName2;
			
				List exEls =  portImpl.getExtensibilityElements();
				for (int ii = 0;ii < exEls.size();ii++) {
					ExtensibilityElementImpl el = (ExtensibilityElementImpl)exEls.get(ii);
					// The element's namespace decides the adapter type; a later element in the
					// other recognized namespace overwrites an earlier one.
					String nS = el.getElement().getNamespaceURI();
					//retrieve adapter type
					if (nS.equals("http://schemas.xmlsoap.org/wsdl/cicseci/")) {
						this.adapterType = "cics";
					} else if (nS.equals("http://schemas.xmlsoap.org/wsdl/ims/")) {
						this.adapterType = "ims";
					}
					//get connection properties
					if (this.adapterType != null) {
						// Once adapterType is set, the attributes of this and every later element,
						// in any namespace, are copied; equal attribute names overwrite earlier
						// values.
						NamedNodeMap attrs = el.getElement().getAttributes(); 
						for (int k = 0;k < attrs.getLength(); k++) {
							Node attr = attrs.item(k);
							this.connectionProps.put(attr.getNodeName(), attr.getNodeValue()); 
						}		
					}
				}
	      	}
	      	    	
		}
	    // Marks the transformer initialized without creating the J2C beans object that the full
	    // transformWSDL path reads.
	    if (this.generateDataBindingsOnly) {
	    	this.initialized = true;
	    	return statusResult;
	    }
	    // Both beans share the derived package; the interface takes the port type name and the
	    // implementation takes the "Proxy" name.
	    MigrationGeneratedJ2CBeansObject j2cBeans = new MigrationGeneratedJ2CBeansObject();
	    artifacts.setGeneratedJ2CBeans(j2cBeans);
	    
	    MigrationJavaBeanObject bean_ = new MigrationJavaBeanObject();
	    MigrationJavaInterfaceObject interface_ = new MigrationJavaInterfaceObject();
	    j2cBeans.setInterface(interface_);
	    j2cBeans.setJavaBean(bean_);
	    
	    // name the interface bean and binding/implementation bean
	    interface_.setName(className);
	    interface_.setPackage(packageName);
	    
	    bean_.setName(implName);
	    bean_.setPackage(packageName);
	    
	    // Set only when every step succeeded, so isInitialized reports false after any error
	    // return.
	    this.initialized = true;
	    
	    return statusResult;
		
	}
	
	/**
	 * Transform WSDL input (referred to by WSDL model in this transformer)
	 * using information in the CommandBeanModel and generate the command beans
	 * associated with the input WSDL.
	 * @return IStatus indicating success or failure of the transform
	 */
	public IStatus transformWSDL(IProject project) {
		// Reset on each call, so command bean records never pile up across repeated transforms.
		this.commandBeanInfos = new Vector();
		IStatus statusResult = new Status(IStatus.OK, "com.ibm.j2c.migration", IStatus.OK, 
	      		MigrationPlugin.getResourceString("MIGRATION_WSDL_TRANSFORMATION_SUCCESS"), null);
	      		
	    // In data-bindings-only mode just the target project name is recorded and no adapter or
	    // method definitions are built.
	    if (this.generateDataBindingsOnly) {
	    	// no more work- we just generate databindings
	    	this.defaultProjectName = project.getName();
	    	return statusResult;
	    }
	    
		if (project == null) return new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_TARGET_PROJECT_NULL"), null);
		String projectName = project.getName();
		// A leading slash is removed so the name can go into the write properties as-is.
		if (projectName.startsWith("/"))projectName = projectName.substring(1);
		
		QName interfaceName = QnameHelper.createQName("TemporaryFolder", "TemporaryInterface");   
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		
		// Holds the status of a failed adapter lookup; it is attached to the connection only after
		// a successful lookup.
		MigrationResourceAdapterObject ra_ = new MigrationResourceAdapterObject();
	    IResourceAdapterDescriptor ra = null;
	    
	    // A null type means initialization found no port element in a recognized namespace.
	    if (this.adapterType == null) {
	    	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, 
		      		MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_RA_TYPE_IS_NULL"), null);
		    ra_.setStatus(stat, false);
			return stat;
	    }
		try {
			// For this type, every non-import adapter is scanned for a fixed display name, a
			// vendor name that contains a fixed substring (case-insensitive) and spec version
			// "1.0"; when several match, the last one wins.
			if (this.adapterType.equals("cics")) {
				IResourceAdapterDescriptor[] adapters = raRegistry.getAllNonImportAdapters();
				for(int h = 0; h < adapters.length; h ++){
					IResourceAdapterDescriptor adp = adapters[h];
					String displayName = adp.getConnector().getDisplayName();
					String vendor = adp.getConnector().getVendorName();
					if (displayName.equals("ECIResourceAdapter")) {
						if (vendor.toLowerCase().indexOf("ibm") != -1) {
							String vers = adp.getConnector().getSpecVersion();
							if (vers.equals("1.0")) {
								ra = adp;
							}
						}
					}
				}			
			} else if (this.adapterType.equals("ims")) {
				// For the other type the utility looks the adapter up by type, vendor and version.
				ra = J2CMigrationUtils.getInstance().getRarFromRegistry("ims", "ibm", "1.0");
			}
		} catch (Exception e) {
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
			IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, mes, e);
			ra_.setStatus(stat, false);
			return stat;
		}
		// No registered adapter matched, so no interface definition can be built.
		if (ra == null) {
			IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, 
		      		MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_RA_NOT_FOUND_IN_WORKSPACE"), null);
		    ra_.setStatus(stat, false);
			return stat;
		}
		ra_.setResourceAdapter(ra);
		
		//set MigrationConnection object
		MigrationConnectionObject connection_ = new MigrationConnectionObject();
		
		try {
			// Uses the first managed connection factory name and, below, the first connection spec
			// name; an exception here, including one from an empty name array, becomes an ERROR
			// status.
			OutboundInterfaceDefinition javaInterface = OutboundDefinitionFactory.getFactory().createInterfaceDefinition(interfaceName, ra,
		                                           ra.getManagedConnectionFactoryNames()[0]);  	
			javaInterface.setConnectionSpecName(ra.getConnectionSpecNames()[0]);
			j2cInfo.Environment_ = new ImportEnvironment();
		    j2cInfo.JavaInterface_ = javaInterface;
		    j2cInfo.writer_ = j2cInfo.JavaInterface_.getDefaultWorkspaceResourceWriter();
		    // The workspace writer is initialized against the environment and interface, and
		    // yields the write property group that is filled below when the project exists.
		    j2cInfo.writeProperties_ = j2cInfo.writer_.initialize(j2cInfo.Environment_, javaInterface);
		} catch (Exception ee) {
			String mes = J2CMigrationUtils.getInstance().getMessageFromException(ee);
			IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, mes, ee);
			ee.printStackTrace();
		    this.mso.setStatus(stat, false);
			return stat;
		}
	    IPropertyGroup properties = j2cInfo.JavaInterface_.getMCFProperties();
	    // The managed connection factory properties are populated from the attributes gathered
	    // from the ports.
	    J2CMigrationUtils.getInstance().populateProps(Arrays.asList(properties.getProperties()).iterator(), this.connectionProps,null);
	    
	    //Set JNDILookupName (either what is in the service's properties
	    //  or a concatenation of package/service/port)
	    String sJndiName = null;
	    // An explicit JNDILookupName attribute wins; otherwise the name is package (dots as
	    // slashes), service and port, e.g. "com.acme", service "Svc", port "P" gives
	    // "com/acme/Svc/P", and a null package gives "/Svc/P".
	    if (this.connectionProps.keySet().contains("JNDILookupName")) {
	    	sJndiName = (String)this.connectionProps.get("JNDILookupName");
	    } else {
	    	// Reads the bean model that initRequiredProperties built in its full path.
	    	String pack = this.mso.getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean().getPackage();
	    	if (pack == null) pack = "";
	    	pack = pack.replace('.', '/');
			sJndiName = pack + "/" + this.mso.getName() + "/" + this.portName;
	    }
	    
	    
	    MigrationJNDIObject jndiObject_ = new MigrationJNDIObject();
	    try {
	    	// A rejected JNDI name ends the transform with its exception message as the status.
	    	j2cInfo.JavaInterface_.setJNDILookupName(sJndiName);
	    }catch (Exception e) {
	    	IStatus stat = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, e.getMessage(), e);
	    	jndiObject_.setStatus(stat,false);
			return stat;
	    }
	    jndiObject_.setName(sJndiName);
		connection_.setJNDI(jndiObject_);
		
	    //PROPERTY GROUPS SAVING TO THE MIGRATION OBJECT
	    MigrationPropertyGroupObject mpgo1 = new MigrationPropertyGroupObject();
	    mpgo1.setName(ra.getManagedConnectionFactoryNames()[0]);
	    mpgo1.setPropertyGroup(properties);
	    // Property group types used here: 0 for the managed connection factory, 1 for interaction
	    // specs, 2 for connection specs.
	    mpgo1.setType(0);
	    mpgo1.setResourceAdapter(ra);
	    connection_.setMCF(mpgo1);
	    //Set MigrationConnectionObject to MigrationServiceObject
	    this.mso.setConnection(connection_);
	    connection_.setResourceAdapter(ra_);
	    
	    MigrationGeneratedJ2CBeansObject j2cBeans = this.mso.getGeneratedArtifacts().getGeneratedJ2CBeans();
	    MigrationJavaBeanObject bean = j2cBeans.getJavaBean();
	    
	    IPropertyGroup writeProperties = j2cInfo.writeProperties_;
	    // Write properties (project, package, interface and binding names) are filled only for a
	    // project that exists.
	    if (project.exists()) {
	       	Hashtable writeProps = new Hashtable();
       		writeProps.put("project", projectName);
       		writeProps.put("packageName", bean.getPackage());
       		writeProps.put("interfaceName", j2cBeans.getInterface().getName());
       		writeProps.put("bindingName", bean.getName());
       		J2CMigrationUtils.getInstance().populateProps(Arrays.asList(writeProperties.getProperties()).iterator(), writeProps,null);
	    }

	    j2cBeans.getInterface().setProjectName(projectName);
	    bean.setProjectName(projectName);
	    j2cInfo.InterfaceImplName_ = bean.getName();
	    j2cInfo.ProjectName_ = projectName;
		
		// Every operation of every binding becomes one method on the implementation bean, all
		// sharing one interface definition.
		Map binds = bindingDef.getBindings();	
		Object[] arr2 = binds.keySet().toArray();
		MigrationGeneratedBeansObject generateCommandBeans = null;
		
		for (int j=0;j<arr2.length;j++) {
			QName key2 = (QName)arr2[j];
			BindingImpl bind = (BindingImpl)binds.get(key2);
			List operList = bind.getBindingOperations();
			Iterator operIter =  operList.listIterator();
			bean.addMethods(null);
			while (operIter.hasNext()) {
				ArrayList params = new ArrayList(10);
				// Created lazily on the first operation, so it stays null, and is stored as null,
				// when no binding has operations.
				if(generateCommandBeans == null){
					generateCommandBeans = new MigrationGeneratedBeansObject();
					generateCommandBeans.setType(3);
				}
				BindingOperationImpl op = (BindingOperationImpl)operIter.next();
				MigrationMethodObject mmo = new MigrationMethodObject();
				mmo.setName(op.getName());
				OutboundMethodDefinition omd = null;
				//CREATE NEW METHODDEFINITION AND SET NAME
				try {
					 // Every method definition uses the adapter's first interaction spec name; a
					 // failure aborts the whole transform with an ERROR status.
					 omd = OutboundDefinitionFactory.getFactory().createMethodDefinition(mmo.getName(),
					 					  j2cInfo.JavaInterface_,
					                      this.mso.getConnection().getResourceAdapter().getResourceAdapter().getInteractionSpecNames()[0]); 
				} catch (Exception e) {
					String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
					e.printStackTrace();
					return new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, mes, e);
				}
				
			
			 	// Per-operation status with the operation name; it stays OK, since collision
			 	// warnings go to the spec-level statuses.
			 	MultiStatus status = new MultiStatus("com.ibm.j2c.migration", IStatus.OK, op.getName(), null);
			    BindingInputImpl bi = (BindingInputImpl)op.getBindingInput();
			    //theres only one interactionSpecPropery element and one connectionSpecPropery element - BUT could be errors from more than one
			    MultiStatus interactionPropStatus = new MultiStatus("com.ibm.j2c.migration", IStatus.OK, "", null);
			    MultiStatus connectionPropStatus = new MultiStatus("com.ibm.j2c.migration", IStatus.OK, "", null);
			    
			    IResourceAdapterDescriptor irad = this.mso.getConnection().getResourceAdapter().getResourceAdapter();
			    IPropertyGroup definedInterSpecs  = omd.getInteractionSpecProperties();
			    // Connection spec properties are taken for the adapter's first connection spec
			    // name.
			    IPropertyGroup definedConnSpecs  = irad.getConnectionSpecProperties(irad.getConnectionSpecNames()[0]);
			    Hashtable setSpecs = new Hashtable();
				// Attributes of the operation's "operation" elements are the spec values set at
				// operation level; setSpecs holds them by attribute name.
				Iterator exElIter = op.getExtensibilityElements().iterator();
			    while (exElIter.hasNext()) {
			    	ExtensibilityElementImpl exElOp = (ExtensibilityElementImpl)exElIter.next();
			     	if (exElOp.getElement().getLocalName().equals("operation")) {
						NamedNodeMap setIterSpecs = exElOp.getElement().getAttributes();
				 		for (int k = 0;k < setIterSpecs.getLength(); k++) {
				 		    Node attr = setIterSpecs.item(k);
						    setSpecs.put(attr.getNodeName(), attr.getNodeValue());
				 		}
			    	}
			    }
			   
			    if (bi != null) {
					bi.getName();
					MessageImpl msg = (MessageImpl)bi.getEInput().getMessage();
					msg.getParts();
					List lst = msg.getEParts();
					
					
					MigrationIOObject mIOobject = new MigrationIOObject();
					Vector inputTypes = new Vector();
					
					// Each input part becomes a parameter; simple XSD types become J2CA parameters
					// with display text like "string (count)", all others become data definition
					// parameters with direction 0.
					for (int l = 0;l < lst.size(); l++) {
						PartImpl thispart = (PartImpl)lst.get(l);
						String partTypeName = thispart.getTypeName().getLocalPart();
				    	String tns =thispart.getTypeName().getNamespaceURI();
						String inputPart = tns + ":" + partTypeName;
						// Requires the data binding generator from initialization; it receives the
						// namespace-qualified type name, e.g. "urn:x:Customer".
						this.dataBindingWriter.getMigrationDataTypeObject(inputPart);
						
						//simple types become J2CA parameters, all other types
						//become data binding parameters
						MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setPartName(thispart.getName());
						if (thispart.getTypeDefinition() instanceof org.eclipse.xsd.XSDSimpleTypeDefinition) {
							StringBuffer str = new StringBuffer(partTypeName);
							str.append(" (");
							str.append(thispart.getName());
							str.append(')');
							mdto.setDisplayName(str.toString());
							J2CAParameterImpl j2caParam = new J2CAParameterImpl(thispart.getName(),2 ,-1,null,null);
							params.add(j2caParam);
						} else {	
							DataDefinitionParameterImpl ddpImpl = new DataDefinitionParameterImpl(null, thispart.getName(),0);
							params.add(ddpImpl);
				       	}
						mdto.setFullTypeName(inputPart);
						inputTypes.add(mdto);
			        }
			    
				    List inputEls = bi.getExtensibilityElements();
				    Iterator inputElIter = inputEls.iterator();
				    setSpecs.size();
				    
				    // Each input extensibility element maps a message part to a spec property
				    // through its "part" and "propertyName" attributes.
				    while (inputElIter.hasNext()) {
				    	ExtensibilityElementImpl exEl = (ExtensibilityElementImpl)inputElIter.next();
				    	String nodeName = exEl.getElement().getLocalName();
				    	       		
				       	String sPart = exEl.getElement().getAttribute("part");
				       	String sPropertyName = exEl.getElement().getAttribute("propertyName");
					    // Matches operation attributes whose first letter is lower case, e.g.
					    // propertyName "TranCode" also matches "tranCode".
					    String sLowerPropertyName = sPropertyName.substring(0,1).toLowerCase() + sPropertyName.substring(1);
				     
				        // When the operation already sets the same property, that operation value
				        // is removed, so the part-to-property mapping wins and a warning goes to
				        // the interaction or connection status by element name.
				        if ((setSpecs.get(sPropertyName) != null) || (setSpecs.get(sLowerPropertyName) != null)) {
				        	String sOperationProperty = null;
				        	if (setSpecs.get(sPropertyName) != null) sOperationProperty = sPropertyName;
				        	else sOperationProperty = sLowerPropertyName;
				        	setSpecs.remove(sOperationProperty);
				        	
				        	Object[] args = {sPropertyName, sOperationProperty};
				        	IStatus localStatus = new Status(IStatus.WARNING, "com.ibm.j2c.migration", IStatus.WARNING, 
				        		MigrationPlugin.getMessage("ERROR_WSDL_PARSING_METHOD_VALUE_COLLISION", args), null);
				        	if (nodeName.equals("interactionSpecProperty")) interactionPropStatus.add(localStatus);
				        	else if (nodeName.equals("connectionSpecProperty")) connectionPropStatus.add(localStatus);
				        }        	
				        	
					    try {
							for (int gg=0;gg < params.size();gg++) {
								MethodParameter mParam = (MethodParameter)params.get(gg);
								// Only the parameter whose name equals the part is changed; a cast
								// failure or other exception is returned as an ERROR status.
								if (mParam.getParameterName().equals(sPart)) {
							 		J2CAParameterImpl j2caI = (J2CAParameterImpl)mParam;
							 		// The parameter is renamed from the part, e.g. part "count"
							 		// gives "argCount".
							 		String sArgName = "arg" + sPart.substring(0,1).toUpperCase() + sPart.substring(1);
							 		if (nodeName.equals("interactionSpecProperty")) {
							 			Class typeClass = J2CMigrationUtils.getInstance().getSimplePropertyType(sPropertyName, irad.getInteractionSpecProperties(irad.getInteractionSpecNames()[0]));
							 			// The parameter gets its property name only when the
							 			// adapter's first interaction spec knows the property;
							 			// otherwise it may be dropped later by cleanUpProperties.
							 			if (typeClass != null) {
							 				j2caI.setParameterName(sArgName);
							 				j2caI.setParameterType(1);
							 				j2caI.setPropertyName(sPropertyName);
							 				j2caI.setPropertyType(typeClass);
							 			}
							 		} else if (nodeName.equals("connectionSpecProperty")) {
							 			Class typeClass = J2CMigrationUtils.getInstance().getSimplePropertyType(sPropertyName, irad.getConnectionSpecProperties(irad.getConnectionSpecNames()[0]));
							 			if (typeClass != null) {
							 				j2caI.setParameterName(sArgName);
							 				// Connection spec mappings get parameter type 0,
							 				// interaction spec mappings get type 1.
							 				j2caI.setParameterType(0);
							 				j2caI.setPropertyName(sPropertyName);
							 				j2caI.setPropertyType(typeClass);
							 			}
							 		}	 
								}
							}
							 
					    } catch (Exception e) {
							String mes = J2CMigrationUtils.getInstance().getMessageFromException(e);
							e.printStackTrace();
							return new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, mes, e);
					    }
				    }
					MigrationDataTypeObject[] pinputTypes = (MigrationDataTypeObject[])inputTypes.toArray(new MigrationDataTypeObject[0]);
				    mIOobject.setDataTypes(pinputTypes);
				    // Input data types are stored as IO type 0; outputs below use type 1.
				    mIOobject.setType(0);
			    	mmo.setInput(mIOobject);
			    	
			    }
			  
			    MigrationPropertyGroupObject mpgo2 = new MigrationPropertyGroupObject();
			    MigrationPropertyGroupObject mpgo3 = new MigrationPropertyGroupObject();
			    
			   	// Only operation-level values that no part mapping took over are pushed into the
			   	// interaction and connection spec groups, and problems are recorded in the
			   	// matching statuses.
			   	if (!setSpecs.isEmpty()) {
			   		J2CMigrationUtils.getInstance().populateProps(Arrays.asList(definedInterSpecs.getProperties()).iterator(), setSpecs,interactionPropStatus);
			    	J2CMigrationUtils.getInstance().populateProps(Arrays.asList(definedConnSpecs.getProperties()).iterator(), setSpecs,connectionPropStatus);
			    }

			    mpgo2.setName(irad.getInteractionSpecNames()[0]);
			    mpgo2.setPropertyGroup(definedInterSpecs);
			    mpgo2.setType(1);
			    mpgo2.setResourceAdapter(irad);
			    
			    mpgo3.setName(irad.getConnectionSpecNames()[0]);
			    mpgo3.setPropertyGroup(definedConnSpecs);
			    mpgo3.setType(2);
			    mpgo3.setResourceAdapter(irad);
			    
			    mmo.setConnectionSpec(mpgo3);
			    mmo.setInteractionSpec(mpgo2);
			   
			    // Output parts are read from the message part map; only non-simple types add a
			    // parameter (direction 1), while every part still gets a data type record.
			    BindingOutputImpl bo = (BindingOutputImpl)op.getBindingOutput();
			    if (bo != null) {
			    	bo.getName();
			    	MessageImpl msgout = (MessageImpl)bo.getEOutput().getMessage();
			    	Map mpout = msgout.getParts();
			    	Object[] arrmpout = mpout.keySet().toArray();
			    	MigrationIOObject output = new MigrationIOObject();
			    	Vector outputTypes = new Vector();
			    	
			    	for (int l = 0;l < arrmpout.length;l++) {
			    		PartImpl thispart = (PartImpl)mpout.get(arrmpout[l]);  
			    		String partTypeName = thispart.getTypeName().getLocalPart();
			    		String tns =thispart.getTypeName().getNamespaceURI();
			    		String outputPart = tns + ":" + partTypeName;
			    		MigrationDataTypeObject mdto = new MigrationDataTypeObject();
						mdto.setFullTypeName(outputPart);
						mdto.setPartName(thispart.getName());
			    		outputTypes.add(mdto);
						//non-simple types become data binding output parameters
			    		if (!(thispart.getTypeDefinition() instanceof org.eclipse.xsd.XSDSimpleTypeDefinition)) {
							DataDefinitionParameterImpl ddpImpl = new DataDefinitionParameterImpl(null, thispart.getName(),1);
							params.add(ddpImpl);
				       	}
			    	}
			    	MigrationDataTypeObject[] poutputTypes = (MigrationDataTypeObject[])outputTypes.toArray(new MigrationDataTypeObject[0]);
			    	output.setType(1);
			    	output.setDataTypes(poutputTypes);
			    	mmo.setOutput(output);
			    }
			    
			    //CONSTRUCT AND SET THE STATUS STRUCTURE FOR OUTPUTTING
			    if (interactionPropStatus.getChildren().length > 0) {
			    	mmo.getInteractionSpec().setStatus(interactionPropStatus,false);
			    }
			   	if (connectionPropStatus.getChildren().length > 0) {
			   		mmo.getConnectionSpec().setStatus(connectionPropStatus,false);
			   	}
			    
			    mmo.setStatus(status,false);

				bean.addMethod(mmo);
				
				// Command bean class names come from the operation name with its first letter
				// upper-cased, e.g. "getCustomer" gives "GetCustomer".
				if (commandBeansInformationRequired) {
					//	 Save command bean information
		    		CommandBeanInfo cmbInfo = new CommandBeanInfo();
		    		cmbInfo.setMethodName(mmo.getName());
		    		
		    		// create class name for command bean
		    		String cN = mmo.getName().substring(0,1).toUpperCase() + mmo.getName().substring(1);
		    		
		    		//--determine if package full name of interface having same name as package name of interface
					String packName = bean.getPackage();
					MigrationGeneratedJavaBeanObject genObj = new MigrationGeneratedJavaBeanObject();
					String iName = null;
					// iName is the interface's qualified name, compared below with the command
					// bean's qualified name.
					if (bean != null && j2cBeans != null){
						//creating the package name for Interface
						if(bean.getPackage() != null){
							iName = bean.getPackage();
							iName = iName + "." + j2cBeans.getInterface().getName();
						}else{
							iName = j2cBeans.getInterface().getName();
						}
					}
					
					if(iName != null){
						String fName = null;
						if (packName != null){
							fName = packName + "." + cN;
						}else{
							fName = cN;
						}
						//if both names match add the command bean postfix as suffix to command bean class
						if (iName.equals(fName)) {
							String oldName = cN;
							cN = cN + J2CMigrationUtils.COMMAND_BEAN_POSTFIX;
							Object[] args = {oldName, cN };
							genObj.setStatus(new Status(IStatus.WARNING, 
												"com.ibm.j2c.migration", 
												IStatus.WARNING,
												MigrationPlugin.getMessage("WARNING_DUPLICATE_INTERFACE_AND_COMMAND_BEAN_NAME", args), 
												null),false);
						}
												
					}

					//set class name, save command bean information to be added to saved off model
					if (packName == null) { 
						cmbInfo.setClassName(cN);
					}
					else {
						cmbInfo.setClassName(packName + "." + cN);
					}
					// The record keeps the qualified class name, while genObj keeps the simple
					// name and package apart.
					this.commandBeanInfos.add(cmbInfo);
					genObj.setName(cN);
					genObj.setType(3);
					genObj.setPackage(packName);
					genObj.setProjectName(this.mso.getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean().getProjectName());
					generateCommandBeans.addBean(genObj);
				}
				
			    try {
			    	MethodParameter[] methPar = new MethodParameter[0];
			    	
			    	//here we clean up the params Vector so only valid properties are included in the methodDefinition
			    	params = cleanUpProperties(params);

			    	omd.setParameters((MethodParameter[])(params.toArray(methPar)));
				} catch (Exception e) {
					String mes = "";
					if (e.getMessage() != null) mes = e.getMessage();
					e.printStackTrace();
					return new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, mes, e);
				}
			    
			}
		}
		// The command beans model is attached only when command bean information was requested.
		if(commandBeansInformationRequired){
			this.mso.getGeneratedArtifacts().setGeneratedCommandDBean(generateCommandBeans);
		}		
		return statusResult;
	}
	
	/**
	 * Transform WSDL input (referred to by WSDL model in this transformer)
	 * using information in the CommandBeanModel and generate the command beans to the given project,
	 * as long as current project information is not blank.  If project information is blank,
	 * default project is located and beans are generated to that default project (setting appropriate variables).
	 * @return IStatus indicating success or failure of the transform
	 */
	public IStatus transformWSDL() {
		// Uses the default project found during initialization or set by a caller; with none, an
		// error is returned.
		if (this.defaultProjectName != null) {
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(this.defaultProjectName);
			
			// A project type already set is kept; otherwise it is detected in the order Java, web,
			// EJB, and any other project gets the Java label.
			if (this.defaultProjectType == null){
				if(ResourceUtils.isTrueJavaProject(proj)){
					this.defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
				} else if(ResourceUtils.isWebProject(proj)){
					this.defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_WEB_PROJ");
				} else if (ResourceUtils.isEJBProject(proj)){
					this.defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_EJB_PROJ");
				}
				else {
						this.defaultProjectType = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JAVA_PROJ");
				}
			}
			return transformWSDL(proj);
		}
		return new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, 
		              MigrationPlugin.getResourceString("ERROR_WSDL_PARSING_TARGET_PROJECT_NULL"), null);
	
	}

	/**
	 * @return Returns the adapterType.
	 */
	public String getAdapterType() {
		return adapterType;
	}
	/**
	 * @param adapterType The adapterType to set.
	 */
	public void setAdapterType(String adapterType) {
		this.adapterType = adapterType;
	}
	/**
	 * @return Returns the j2cInfo.
	 */
	public J2CUIInfo getJ2cInfo() {
		return j2cInfo;
	}
	/**
	 * @return Returns the DataBindingWriter
	 */
	public J2CMigrationDataBindingGenerator getDataBindingWriter() {
		return dataBindingWriter;
	}

	/**
	 * @return Returns the defaultProjectName.
	 */
	public String getDefaultProjectName() {
		return defaultProjectName;
	}
	/**
	 * @param defaultProjectName The defaultProjectName to set.
	 */
	public void setDefaultProjectName(String defaultProjectName) {
		this.defaultProjectName = defaultProjectName;
	}
	/**
	 * @return Returns the defaultProjectType.
	 */
	public String getDefaultProjectType() {
		return defaultProjectType;
	}
	/**
	 * @param defaultProjectType The defaultProjectType to set.
	 */
	public void setDefaultProjectType(String defaultProjectType) {
		this.defaultProjectType = defaultProjectType;
	}
	/**
	 * @return True if the WSDLTransformer has successfully initialized, false otherwise.
	 */
	public boolean isInitialized() {
		// True after a successful initRequiredProperties, including the data-bindings-only path.
		return this.initialized;
	}
	
	/**
	 * @return Returns the service object.
	 */
	public MigrationServiceObject getServiceObject() {
		return this.mso;
	}	
	/**
	 * @return Returns command bean objects.
	 */
	public Vector getCommandBeanInfos(){
		return this.commandBeanInfos;
	}
	
	/**
	 * Must be set before transformWSDL for command bean records to be made.
	 */
	public void setCommandBeansInformationRequired(boolean b){
		this.commandBeansInformationRequired = b;
	}
	
	public boolean isCommandBeanInformationRequired(){
		return this.commandBeansInformationRequired;
	}
	/**
	 * @return the generateDataBindingsOnly
	 */
	public boolean isGenerateDataBindingsOnly() {
		return this.generateDataBindingsOnly;
	}

	/**
	 * @param generateDataBindingsOnly the generateDataBindingsOnly to set
	 */
	public void setGenerateDataBindingsOnly(boolean generateDataBindingsOnly) {
		// Read by both initRequiredProperties and transformWSDL, so it should be set before
		// initialization.
		this.generateDataBindingsOnly = generateDataBindingsOnly;
	}
	
	/**
	 * Rebuilds the command beans model from commandBeanInfos, so edits to those records show up in
	 * the service object; it does nothing unless command bean information is required.
	 */
	public void refreshCommandBeanModel(){
		if (this.commandBeansInformationRequired){
			
			MigrationGeneratedBeansObject generateCommandBeans = new MigrationGeneratedBeansObject();
			
			for (int i =0; i < this.commandBeanInfos.size(); i++){
				CommandBeanInfo cmbInfo = (CommandBeanInfo) this.commandBeanInfos.get(i);
				
				// get classname, split into package name and class name- might not have a package name...     		
	    		String fullClName = cmbInfo.getClassName();
	    		String clName = fullClName;
	    		String packName = "";
	    		
	    		// Splits at the last dot: "p.q.Foo" gives package "p.q" and class "Foo"; a name
	    		// without a dot gets package "".
	    		int lastDot = fullClName.lastIndexOf('.');
	    		if (lastDot != -1){
	    			packName = fullClName.substring(0, lastDot);
	    			clName = fullClName.substring(lastDot + 1);
	    		}
			
				MigrationGeneratedJavaBeanObject genObj = new MigrationGeneratedJavaBeanObject();
				
				genObj.setName(clName);
				genObj.setType(3);
				genObj.setPackage(packName);
				// Command beans go into the same project as the implementation bean.
				genObj.setProjectName(this.mso.getGeneratedArtifacts().getGeneratedJ2CBeans().getJavaBean().getProjectName());
				
				generateCommandBeans.addBean(genObj);
			}
			
			this.mso.getGeneratedArtifacts().setGeneratedCommandDBean(generateCommandBeans);
		}
	}
	/**
	 * Drops J2CA parameters that have no property name.
	 * @param paramsIN the method parameters
	 * @return the remaining parameters
	 */
	private ArrayList cleanUpProperties(ArrayList paramsIN){
		// Builds a new list in the original order and leaves the input list unchanged; every
		// non-J2CA parameter is kept.
		ArrayList params = new ArrayList();
		
		for (int gg=0;gg < paramsIN.size();gg++) {
			MethodParameter mParam = (MethodParameter) paramsIN.get(gg);
			if(mParam instanceof J2CAParameterImpl){
				J2CAParameterImpl j2caI = (J2CAParameterImpl)mParam;
				if(j2caI.getPropertyName() != null){
					params.add(mParam);
				}
			}else{
				//its not a property - add it
				params.add(mParam);
			}
		}
		return params;
	}
}
