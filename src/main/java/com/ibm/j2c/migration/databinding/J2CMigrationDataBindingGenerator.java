package com.ibm.j2c.migration.databinding;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.commands.CreateCDataBindingSkeleton;
import com.ibm.adapter.j2c.codegen.commands.CreateCOBOLDataBindingSkeleton;
import com.ibm.adapter.j2c.codegen.commands.CreateLanguageDataBindingSkeleton;
import com.ibm.adapter.j2c.codegen.commands.CreateMPODataBindingSkeleton;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIFactory;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.wsdl.Binding;
import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.ExtensibilityElement;
import com.ibm.etools.wsdl.Import;
import com.ibm.etools.wsdl.Types;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage;
import com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap;
import com.ibm.j2c.migration.model.MigrationDataTypeObject;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.wsdl.util.xml.DOM2Writer;
import com.ibm.wsdl.util.xml.DOMUtils;
import com.ibm.wtp.emf.resource.CompatibilityXMIResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * IMPORTANT: For use within migration only.
 */
public class J2CMigrationDataBindingGenerator {

	protected static final String TEMP_RESOURCE_PREFIX = "J2CPhysicalFormats_";
	protected static final String TEMP_RESOURCE_FILE_TYPE = ".xmi";

	// instance variables
	ArrayList bindings_;
	IImportEnvironment env_;
	Map dataBindingMap_;
	ArrayList formatMaps_ = null;
	Map dataTypes_;  // stores all the xsd->MigrationDataTypeObject mappings
	CreateLanguageDataBindingSkeleton writer_;
	boolean isInitialized_ = false;
	String schemaURI_ = null;
	
	public J2CMigrationDataBindingGenerator(ArrayList bindings, IImportEnvironment environment) {
		this.bindings_ = bindings;
		this.env_ = environment;
	}
	
	public void setResourceWriter(CreateLanguageDataBindingSkeleton writer) {
		this.writer_ = writer;
	}
	
	/**
	 * Initializes the data binding map
	 */
	public void initialize() throws ImportException {
		if (bindings_ == null || env_ == null) {
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
					                                  MigrationPlugin.getResourceString("ERROR_DATABINDING_ARGUMENTS_CANNOT_BE_EMPTY"),
					                                  IStatus.ERROR);
			throw new ImportException(newStatus);
		}
		
		// Maps are reused and cleared, so calling initialize() again rebuilds the state from the
		// current bindings.
		if (dataBindingMap_ == null)
			dataBindingMap_ = new HashMap();
		else
			dataBindingMap_.clear();
		
		if (dataTypes_ == null)
			dataTypes_ = new HashMap(6);
		else
			dataTypes_.clear();

		schemaURI_ = null;

		for (int i = 0; i < bindings_.size(); i++) {
			Binding binding = (Binding)bindings_.get(i);

			DataBindingInfo info = findPhysicalFormatTable(binding);
			if (info == null) {
				SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
		                                                  MigrationPlugin.getResourceString("ERROR_TYPEMAPPING_ERROR"),
		                                                  IStatus.ERROR);
				throw new ImportException(newStatus);
			}

			Map xsdTypesTdBasePair = info.xsdTypesTdBasePair_;
			ArrayList xsdComponents = info.outputTypes_;
			// Each binding must yield at least one output type and one descriptor, or
			// initialization stops with an ImportException.
			if (xsdComponents == null || xsdComponents.isEmpty() || xsdTypesTdBasePair == null || xsdTypesTdBasePair.isEmpty()) {
				SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
		                                                  MigrationPlugin.getResourceString("ERROR_TYPEMAPPING_ERROR"),
		                                                  IStatus.ERROR);
				throw new ImportException(newStatus);
			}

			J2CMigrationDataBindingHelper dbHelper = J2CMigrationDataBindingHelper.instance();
			// Go through each xsdComponent and create a DataTypeObject for it
			// MPO component is a separate object. Child relationships must be established
			for (int j = 0; j < xsdComponents.size(); j++) {
				Object xsdComponent = xsdComponents.get(j);
				// A type may already be registered, either by an earlier binding or as a child
				// created by the recursion.
				if (xsdComponent instanceof XSDComplexTypeDefinition && dataTypes_.get(xsdComponent) == null) {
					createMigrationDataTypeObject(dbHelper, (XSDComplexTypeDefinition)xsdComponent);
				}
			}
			
			// Keyed by binding QName, so two bindings with the same QName leave only the later
			// entry.
			dataBindingMap_.put(binding.getQName(), new DataBindingInfo(xsdComponents, xsdTypesTdBasePair));
		}
		
		isInitialized_ = true;
	}

	/**
	 * Writes the data binding classes to workspace
	 */
	public void writeToWorkspace(IProject project) throws ImportException {
		if (project == null || !project.exists()) {
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
	                                                  MigrationPlugin.getResourceString("ERROR_NO_VALID_PROJECT"),
	                                                  IStatus.ERROR);
			throw new ImportException(newStatus);
		}

		// Initialization runs lazily, so a missing or invalid binding surfaces here as an
		// ImportException.
		if (!isInitialized_)
			initialize();		

		J2CMigrationDataBindingHelper dbHelper = J2CMigrationDataBindingHelper.instance();
		IJavaProject javaProject = JavaCore.create(project);

		// Create java source for each xsd type
		for (int i = 0; i < bindings_.size(); i++) {
			Binding binding = (Binding)bindings_.get(i);
			DataBindingInfo info = (DataBindingInfo)dataBindingMap_.get(binding.getQName());
			Map xsdTypesTdBasePair = info.xsdTypesTdBasePair_;
			ArrayList xsdTypes = info.outputTypes_;
	
			// Create data bindings
			if (writer_ == null) {
				Iterator iter = xsdTypesTdBasePair.values().iterator();
				InstanceTDBase tdBase = (InstanceTDBase)iter.next();

				String language = tdBase.getPlatformInfo().getLanguage();
				if ("C".equalsIgnoreCase(language)) 
					writer_ = new CreateCDataBindingSkeleton(javaProject, env_);
				else 
					writer_ = new CreateCOBOLDataBindingSkeleton(javaProject, env_);
			}

			if (writer_ == null)
				continue;

			// Remember any MPO types, so we can make a second pass after their children and other types
			// have been generated.
			ArrayList mpoTypes = new ArrayList(3);

			// First pass for non-MPO types
			for (int j = 0; j < xsdTypes.size(); j++) {
				Object xsdComponent = xsdTypes.get(j);

				if ( (xsdComponent instanceof XSDComplexTypeDefinition)) {
					XSDComplexTypeDefinition xsdType = (XSDComplexTypeDefinition)xsdComponent;
					boolean checkMPO = dbHelper.checkMPOXSDType(xsdType);
					if (checkMPO) {
						mpoTypes.add(xsdType);
						continue;
					}

					try {
						ICompilationUnit tmpCUs[] = writer_.createSkeleton(xsdType, NamingUtils.getJavaClassNameFromXMLName(xsdType.getName()), xsdTypesTdBasePair);
						if (tmpCUs != null && tmpCUs.length > 0) {
							// Update the MigrationDataTypeObject for the first (and for non-MPO types also the only) generated
							// compilation element with the errors status value.
							updateMigrationDataTypeObject(xsdType, tmpCUs[0], null);
							for (int k = 1; k < tmpCUs.length; k++) {
								// additional generated custom binding must be added
								updateMigrationDataTypeObject(null, tmpCUs[k], null);
							}
						}
						else {
							updateMigrationDataTypeObject(xsdType, null, null);
						}
					}
					catch(ImportException ie) {
						// A failure is recorded on this type's entry and the loop continues, so
						// one bad type does not stop the rest.
						updateMigrationDataTypeObject(xsdType, null, ie);
					}
				}
			}
			
			// Second pass for MPO types, after their children and other referenced types have been generated
			for (int j = 0; j < mpoTypes.size(); j++) {
				XSDComplexTypeDefinition xsdType = (XSDComplexTypeDefinition)mpoTypes.get(j);
				String name = NamingUtils.getJavaClassNameFromXMLName(xsdType.getName());
				String packageName =  NamingUtils.getPackageNameFromNamespaceURI(xsdType.getSchema().getTargetNamespace());
				ArrayList classNameList = getSubClassName(xsdType);

				ICompilationUnit tmpCU = null;
				try {
					CreateMPODataBindingSkeleton mpoWriter = new CreateMPODataBindingSkeleton(javaProject, packageName, name, classNameList, env_);
		            tmpCU = mpoWriter.createSkeleton();
					updateMigrationDataTypeObject(xsdType, tmpCU, null);
				}
				catch (Exception e) {
					updateMigrationDataTypeObject(xsdType, null, e);
				}
	        } 
		}

		// Go through the MigrationDataTypeObject and make sure it has either a uri or an exception 
		// associated with it.
		for (Iterator iter=dataTypes_.values().iterator(); iter.hasNext(); ) {
			MigrationDataTypeObject mdto = (MigrationDataTypeObject)iter.next();
			IStatus status = mdto.getErrorStatus(); 
			if (mdto.getURI() == null) {
				// Also, if no error occurred for this MigrationDataTypeObject, we
				//  generate and store an error status here.
				if (status==null || status.getSeverity() != IStatus.ERROR) {
					String errMsg = MigrationPlugin.getMessage("ERROR_NO_GENERATED_JAVA_CLASS", J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
					IStatus newStatus = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, errMsg, null);
					mdto.setStatus(newStatus, true);
				}
			}
		}
	}
	
	public URI getDataTypeURI(String fullName) { 
		MigrationDataTypeObject mdto = getMigrationDataTypeObject(fullName);
		if (mdto != null)
			return mdto.getURI();
		return null;
	}

	/**
	 * This is a linear scan in which the first entry whose equalTo matches wins. Before
	 * initialize() it returns null.
	 */
	public MigrationDataTypeObject getMigrationDataTypeObject(String fullName) {
		if (dataTypes_ == null || fullName == null)
			return null;
		for (Iterator iter=dataTypes_.values().iterator(); iter.hasNext(); ) {
			MigrationDataTypeObject mdto = (MigrationDataTypeObject)iter.next();
			if (mdto.equalTo(fullName))
				return mdto;
		}
		return null;
	}
	
	/**
	 * Returns the Map with all MigrationDataTypeObject objects. 
	 * Both the Java data type-relevant info and error status, if any, is stored there.
	 * @return
	 */
	public Map getAllGeneratedDataTypes() {
		return dataTypes_;
	}
	
	public String getDefaultProjectName() {
		if (this.bindings_ == null)
			return null;
		
		// Get the project name from the address of the schema import file
		String projectName = getProjectNameFromString(schemaURI_);
		if (projectName != null)
			return projectName;

		for (int i = 0; i < bindings_.size(); i++) {
			Binding binding = (Binding)bindings_.get(i);
			projectName = getProjectNameFromDataBinding(binding);
			if (projectName != null)
				return projectName;
		}
		return null;
	}
	
	/**
	 * Checks if initialize() has been called.
	 */
	public boolean isInitialized() {
		return isInitialized_;
	}
	

	public Map getBindingInfos() {
		return this.dataBindingMap_;
	}

	// -------------------------------------------------------------------------------------

	/**
	 * Compute the URI for a generated data-type.
	 * @param cu ICompilationUnit  
	 * @return URI A platform URL for this compilation unit.
	 */
	private URI getURIFromCompilationUnit(ICompilationUnit cu) throws ImportException {
		URI uri = null;
		if (cu != null) {
			try {
				URIFactory uriFactory = env_.getURIFactory();
				// A unit at "/Proj/src/pkg/Foo.java" gives
				// "platform:/resource/Proj/src/pkg/Foo.java". A null unit gives null.
				uri = uriFactory.newURI( "platform:/resource" +  cu.getResource().getFullPath().toString() );
			} catch (URIException exc) {
				SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
						                                  exc.getMessage(),
						                                  IStatus.ERROR);
				throw new ImportException(newStatus);
			}
		}
		return uri;
	}

	
	/**
	 * Create a MigrationDataTypeObject for the given XSDType and add it to the dataTypes_ Map.		       
	 * Additionally, if the given XSDType represents a MPO,  all directly and recursively 
	 * referenced XSDType will be added as children.
	 * 
	 * @param dbHelper - J2CMigrationDataBindingHelper helper class with complex type collection
	 * @param xsdType
	 * @return mdto MigrationDataTypeObject
	 */
	private MigrationDataTypeObject createMigrationDataTypeObject(J2CMigrationDataBindingHelper dbHelper, XSDComplexTypeDefinition xsdType) {

		MigrationDataTypeObject mdto = new MigrationDataTypeObject();

		// add to the data type Map
		mdto.setXSDType(xsdType);
		// The entry is stored before the children are walked, so a type that refers back to
		// itself, directly or through a cycle, finds itself in dataTypes_ and the recursion stops.
		dataTypes_.put(xsdType, mdto);
		
		// Process children (if it is a MPO type)
		boolean mpo = dbHelper.checkMPOXSDType(xsdType);
		ArrayList children = new ArrayList(6);
		ArrayList xsdSubTypes = new ArrayList(6);
		XSDParticle particle = (XSDParticle)xsdType.getContent();
		dbHelper.collectParticles(particle, xsdSubTypes);
		for (int j = 0; j < xsdSubTypes.size(); j++) {
			MigrationDataTypeObject submbo = null;

			XSDNamedComponent xsd = (XSDNamedComponent)xsdSubTypes.get(j);
			XSDTypeDefinition type;
			if (xsd instanceof XSDElementDeclaration) {
				type = ((XSDElementDeclaration)xsd).getTypeDefinition();
			} else {
				// presuming this is a type declaration, but we should test for other possible values here
				type = (XSDTypeDefinition)xsd;
			}

			if (type instanceof XSDComplexTypeDefinition) {  // recursive call to create contained complex elements
				submbo = (MigrationDataTypeObject)dataTypes_.get(type);
				if (submbo == null)
					submbo = createMigrationDataTypeObject (dbHelper, (XSDComplexTypeDefinition)type);
				if (mpo && submbo != null)
					children.add(submbo);
			}
		}

		// Don't need to bother to store a child array if this isn't a MPO type or there are no children.
		if (mpo && !children.isEmpty()) {
			MigrationDataTypeObject[] subs = new MigrationDataTypeObject[children.size()];
			children.toArray(subs);
			mdto.setChildren(subs);
		}
		
		return mdto;
	}
	
	/**
	 * Locate and update the MigrationDataTypeObject associated with this cu and/or xsdType. If the cu 
	 * is not null, compute and store the URI and status. If the cu is null and the corresponding
	 * MigrationDataTypeObject has no URI, store a relevant error status.
	 * 
	 * @param xsdType
	 * @param cu
	 * @return MigrationDataTypeObject
	 */
	private MigrationDataTypeObject updateMigrationDataTypeObject(XSDTypeDefinition xsdType, ICompilationUnit cu, Exception e) {
		// Lookup is by xsdType when given, otherwise by the class and package names derived from
		// cu. Returns null when no entry matches.
		MigrationDataTypeObject mdto = null;
		if (xsdType != null) {
			mdto = (MigrationDataTypeObject)dataTypes_.get(xsdType);
		}
		else if (cu != null) {
			// Must iterate through the entries in the table to find one that matches cu.
			for (Iterator iter=dataTypes_.values().iterator(); iter.hasNext(); ) {
				MigrationDataTypeObject mdto1 = (MigrationDataTypeObject)iter.next();
				XSDTypeDefinition xsd = mdto1.getXSDType();
				if (xsd == null)
					continue;
				String name1 = NamingUtils.getJavaClassNameFromXMLName(xsd.getName());
				String name2 = CodegenUtil.getClassName(cu);
				if (!name1.equals(name2))
					continue;
				String pkg1 = NamingUtils.getPackageNameFromNamespaceURI(xsd.getSchema().getTargetNamespace());
				String pkg2 = CodegenUtil.getPackageName(cu);
				if (pkg1.equals(pkg2)) {
					mdto = mdto1;
					break;
				}
			}

		}
		if (mdto == null)
			return null;
		
		// A unit that yields no URI is marked as an error. A null unit is marked as an error only
		// when no exception is passed. When one is, that exception supplies the status below
		// instead.
		if (cu != null) {
			try {
				URI uri = getURIFromCompilationUnit(cu);
				if (uri != null) {
					mdto.setURI(uri);
				}
				else {  
					// no URI indicates an error condition
					String errMsg = MigrationPlugin.getMessage("ERROR_NO_GENERATED_JAVA_CLASS", J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
					IStatus newStatus = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, errMsg, null);
					mdto.setStatus(newStatus, true);
				}
			}
			catch(Exception exception) {
				String errMsg = exception.getMessage();
				if (errMsg == null || errMsg.length()<1)
					errMsg = exception.toString();
				IStatus newStatus = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, errMsg, null);
				mdto.setStatus(newStatus, true);
			}
		}
		else if (e == null) {  
			// no URI and no exception indicates an error condition
			String errMsg = MigrationPlugin.getMessage("ERROR_NO_GENERATED_JAVA_CLASS", J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
			IStatus newStatus = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, errMsg, null);
			mdto.setStatus(newStatus, true);
		}

		// if incoming "exception" is not null, add it as status.
		if (e != null) {
			String msg = e.getMessage();
			if (msg == null || msg.length()<1)
				msg = e.toString();

			// An ImportException keeps the severity of its own status, while any other exception
			// is reported as ERROR. A missing or empty message falls back to toString().
			if (e instanceof ImportException) {
				com.ibm.env.common.Status status = ((ImportException)e).getStatus();
				int severity = status.getSeverity();
				IStatus newStatus = new Status(severity, "com.ibm.j2c.migration", severity, msg, null);
				mdto.setStatus(newStatus, true);
			}
			else {
				IStatus newStatus = new Status(IStatus.ERROR, "com.ibm.j2c.migration", IStatus.ERROR, msg, null);
				mdto.setStatus(newStatus, true);
			}
		}

		return mdto;
	}

	/**
	 * Returns "package.ClassName" for each complex child in particle order. Simple types add
	 * nothing.
	 */
	private ArrayList getSubClassName(XSDComplexTypeDefinition xsdType) {
		ArrayList classNameList = new ArrayList(6);
		ArrayList xsdTypes = new ArrayList();
		
		XSDParticle particle = (XSDParticle)xsdType.getContent();
		J2CMigrationDataBindingHelper.instance().collectParticles(particle, xsdTypes);
		for (int k = 0; k < xsdTypes.size(); k++) {
			XSDNamedComponent xsd = (XSDNamedComponent)xsdTypes.get(k);
			XSDTypeDefinition type;
			if (xsd instanceof XSDElementDeclaration) {
				type = ((XSDElementDeclaration)xsd).getTypeDefinition();
			} else {
				// presuming this is a type declaration, but we should test for other possible values here
				type = (XSDTypeDefinition)xsd;
			}
			if (type instanceof XSDComplexTypeDefinition) {
				String elemPackageName = NamingUtils.getPackageNameFromNamespaceURI(type.getSchema().getTargetNamespace());
				String elemClassName = NamingUtils.getJavaClassNameFromXMLName(type.getName());
				String qualifiedName = elemPackageName + "." + elemClassName;
				classNameList.add(qualifiedName);
			}
		}
		
		return classNameList;
	}
	
	private String getProjectNameFromDataBinding(Binding binding) {
		List eeList = binding.getEExtensibilityElements();
		for (Iterator eeIterator = eeList.iterator(); eeIterator.hasNext(); ) {
			ExtensibilityElement ee = (ExtensibilityElement)eeIterator.next();
			Element element = ee.getElement();
			String name = element.getNodeName();
			// Node names are compared with their prefixes, so elements written with other prefixes
			// are not found. The first href that yields a project name wins.
			if (name.equals("phy:physicalformats")) { //$NON-NLS-1$
				Element tempEl = DOMUtils.getFirstChildElement(element);
				tempEl = DOMUtils.getFirstChildElement(tempEl);
				while (tempEl != null) {
					if( tempEl.getNodeName().equals("physicalrep:TypeDescriptorMap")) { //$NON-NLS-1$
						Element ele = DOMUtils.getFirstChildElement(tempEl);
						if (ele != null) {

		                   Attr attr = ele.getAttributeNode("href");  //$NON-NLS-1$
						   if (attr != null) {
						   		String href = attr.getValue();
						   		String pName = getProjectNameFromString(href);
						   		if (pName != null)
						   			return pName;
						   }
						}
					}
					tempEl = DOMUtils.getNextSiblingElement(tempEl);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Extract project name from string which is in the form like this
	 * platform:/resource/SampleProject/src/Sample.wsdl#XSDType30
	 */
	private String getProjectNameFromString(String href) {
	    // For "platform:/resource/SampleProject/src/Sample.wsdl#XSDType30", start is 18 and end is
	    // the '#', which leaves "/SampleProject/src/Sample.wsdl" and segment 0 "SampleProject".
	    // With no '#', indexOf returns -1, so the rest of the string is used. Without either
	    // prefix, start stays 0.
	    if (href != null && href.length() > 0) {
	    	int start = 0;
	    	int end = href.indexOf('#');
		    if (href.startsWith("platform:/resource"))
			   	start = "platform:/resource".length();
		    else if (href.startsWith("file:"))
			   	start = "file:".length();
		    if (end < start)
		    	end = href.length();
		    href = href.substring(start, end);
		    
		    IPath path = new Path(href);
		    return path.segment(0);
	    }
	    return null;
    }
	
	private DataBindingInfo findPhysicalFormatTable(Binding binding) throws ImportException {
		ArrayList xsdComponents = new ArrayList(6);
		ArrayList typeMapping = new ArrayList(6);

		List eeList = binding.getEExtensibilityElements();
		ArrayList schemas = getAllSchemas(binding);
		if (schemas == null)
			return null;

		for (Iterator eeIterator = eeList.iterator(); eeIterator.hasNext(); ) {
			ExtensibilityElement ee = (ExtensibilityElement)eeIterator.next();
			Element element = ee.getElement();
			String name = element.getNodeName();

			if (name.equals("format:typeMapping")) { //$NON-NLS-1$
				Element tempEl = DOMUtils.getFirstChildElement(element);
				while (tempEl != null) {
		            Attr attr = tempEl.getAttributeNode("typeName");  //$NON-NLS-1$
				    if (attr != null)
				    	typeMapping.add(attr);
					tempEl = DOMUtils.getNextSiblingElement(tempEl);
				}
			}
			else if (name.equals("phy:physicalformats")) { //$NON-NLS-1$
				loadTypeDefinitions(ee, schemas);
			}
		}
		
		
		// Map to combine xsdCompoents and tdBase
		Map xsdTypesTdBasePair = null;
		
		// With no descriptor maps loaded this returns null, which initialize() reports as a type
		// mapping error.
		if (formatMaps_ != null && formatMaps_.size() > 0) {
			// Get xsdComponent from typeMapping
			Map namespaces = binding.getEnclosingDefinition().getNamespaces();
			for (int i = 0; i < typeMapping.size(); i++) {
				Attr attr = (Attr)typeMapping.get(i);
				String value = attr.getValue();
				// The prefix is everything before the last colon, so "tns:Customer" gives prefix
				// "tns" and name "Customer".
				String namespaceKey = value.substring(0, value.lastIndexOf(":"));  //$NON-NLS-1$
				String dataTypeName = value.substring(value.lastIndexOf(":") + 1); //$NON-NLS-1$
				
				if (namespaceKey == null || namespaceKey.length() == 0 || dataTypeName == null || dataTypeName.length() == 0)
					continue;
				
				// The prefix is resolved through the enclosing definition's namespace
				// declarations. Unknown prefixes are skipped.
				String namespace = (String)namespaces.get(namespaceKey);
				if (namespace == null || namespace.length() == 0)
					continue;

				boolean foundIt = false;
				// first look in the type descriptor map for a matching XSDNamedComponent.
				for (int j=0; j < formatMaps_.size(); j++) {
					J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap)formatMaps_.get(j);
					XSDComponent xsdComponent = tdMap.getType();
					if (xsdComponent instanceof XSDNamedComponent) {
						XSDNamedComponent xsdType = (XSDNamedComponent)xsdComponent;
						if (namespace.equals(xsdType.getTargetNamespace()) && 
							dataTypeName.equals(xsdType.getName())) {
							xsdComponents.add(xsdType);
							foundIt = true;
							break;
						}
					}
				}
				// if it wasn't there, explicitly search the schemas and create the appropriate mapping.
				if (!foundIt) {
					for (int j=0; j < schemas.size(); j++) {
						XSDSchema schema = (XSDSchema)schemas.get(j);
						XSDComponent xsdType = J2CMigrationDataBindingHelper.instance().getXSDComponent(schema, "XSDType", namespace, dataTypeName);
						if (xsdType != null) {
							xsdComponents.add(xsdType);
							break;
						}
					}
				}
			}
			
			xsdTypesTdBasePair = new HashMap();
			// When several descriptor maps share a type, the first one keeps its descriptor.
			for (int i = 0; i <  formatMaps_.size(); i++) {
				J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap)formatMaps_.get(i);
				XSDComponent xsdType = tdMap.getType();
				InstanceTDBase tdBase = tdMap.getInstanceTD();
				if (tdBase != null && xsdType != null && xsdTypesTdBasePair.get(xsdType) == null)
					xsdTypesTdBasePair.put(xsdType, tdBase);
			}
			
			return new DataBindingInfo(xsdComponents, xsdTypesTdBasePair);
		}
		
		return null; 
	}
	
	
	private void loadTypeDefinitions(ExtensibilityElement ee, ArrayList schemas) throws ImportException {
		Element element = ee.getElement();
		
		// get tempEl: Get the childNode->TypeDescriptorMap->"" Contents(WSDL format: the contents of TypeDescriptorMap)->eResource->ResourceSet
		Element tempEl = DOMUtils.getFirstChildElement(element);
		
		// string buffer that will store the XMI content for the TypeDescriptorMap element
		StringBuffer strbuf = new StringBuffer();
		// The declared UTF-8 encoding matches the getBytes(StandardCharsets.UTF_8) call used to
		// build the input stream below.
		strbuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		
		while (tempEl != null) {
			// serialize this element 
			CharArrayWriter writer = new CharArrayWriter();
			DOM2Writer.serializeAsXML(tempEl, writer);
			strbuf.append(writer.toString());
			tempEl = DOMUtils.getNextSiblingElement(tempEl);
		}
		
		// registering the newly creating content type as an EMF ResourceSet
		Resource currRes   = ee.eResource();
		ResourceSet resSet = currRes.getResourceSet ();
		// The ResourceSet may be null, so we need to return at this point
		if (resSet == null)
			return;
		// These keys are namespace URIs in the serialized XMI, so loading can map physicalrep and
		// XSD elements to their EMF packages.
		resSet.getPackageRegistry ().put ("physicalrep.xmi", J2CPhysicalrepPackage.eINSTANCE);

		// Registration for XSD Package - needed for deserialization of the XSD types, which is
		// necessary when the TypeDescriptorMap elements are generated from WSDL.
		resSet.getPackageRegistry ().put ("XSD.xmi", XSDPackage.eINSTANCE);

		// loading the resource
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(getUniqueResourceName(currRes));
		CompatibilityXMIResourceImpl res = new CompatibilityXMIResourceImpl(uri);
		res.setFormat (1);
		EList resources = resSet.getResources ();
		// The temporary resource joins the resource set before loading, where the package
		// registrations above are kept. It is removed again on failure, and after its contents are
		// moved at the end.
		resources.add (res);  // register res as a valid resource and load its contents below
		
		ByteArrayInputStream stream = new ByteArrayInputStream(strbuf.toString().getBytes(StandardCharsets.UTF_8));
		try {
			res.load (stream, new HashMap ());
		}
		catch(Exception exc) {
			resources.remove(res);
			SimpleStatus newStatus = new SimpleStatus(getClass().getName(), 
                                                      exc.getMessage(),
                                                      IStatus.ERROR);
			throw new ImportException(newStatus);
		}

		// Now resolve to r EObjects
      	if (res != null) {
      		EList collection = res.getContents ();
      		int size = collection.size();

      		// formatMaps_ is cleared on every load, so after the extensibility loop it holds only
      		// the entries of the last phy:physicalformats element that was loaded.
      		if (formatMaps_ == null)
      			formatMaps_ = new ArrayList();
      		else
      			formatMaps_.clear();

      		// For each type descriptor map entry, resolve its type against the given schemas
      		for (int i = 0; i< size; i++) {
      			Object object = collection.get(i);
      			if (object != null && object instanceof J2CTypeDescriptorMap) {
      				J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap)object;
	      			formatMaps_.add(tdMap);

	      			// Only the first type descriptor map sets schemaURI_, and initialize() resets
	      			// it to null. The proxy URI loses its fragment, so
	      			// "platform:/resource/SampleProject/src/Sample.wsdl#XSDType30" becomes
	      			// "platform:/resource/SampleProject/src/Sample.wsdl". It is read before
	      			// getType(schemas) is called on this entry.
	      			if (schemaURI_ == null) {
		      			XSDComponent type = tdMap.getType();
		      			schemaURI_ = ((InternalEObject)type).eProxyURI().trimFragment().toString();
	      			}
	      			
	      			tdMap.getType(schemas);
      			}
      		}

      		// Associate typemaps with WSDL (as the contents).
	        EList wsdlCollection = currRes.getContents (); 
	        // Adding an object to another resource's contents detaches it from this one, so the
	        // list shrinks on each add; that is why this takes index 0 until the list is empty,
	        // instead of iterating by index.
	        while (collection.size () > 0)
	        	wsdlCollection.add (collection.get(0));

	        // The temporary resource is removed from the ResourceSet.
	        EList resList = resSet.getResources();
	        resList.remove(res);
      	}
	}
		
	
	private String constructResourceName(int i) {
		return TEMP_RESOURCE_PREFIX + (new Integer(i)).toString() + TEMP_RESOURCE_FILE_TYPE;
	}
	
	/**
	 * This tries "J2CPhysicalFormats_0.xmi", then "_1", and so on, until the resource set has no
	 * resource with that URI. Without a set, "_0" is used.
	 */
	private String getUniqueResourceName(Resource resource) {
		int i = 0;
		ResourceSet set = resource.getResourceSet();
		String candidateName = constructResourceName(i++);
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(candidateName);
		while(set != null && set.getResource(uri, false) != null) {
			candidateName = constructResourceName(i++);
			uri = org.eclipse.emf.common.util.URI.createURI(candidateName);
		}
		return candidateName;
	}
	
	public ArrayList getBindings() {
		return bindings_;
	}

	
	private ArrayList getAllSchemas(Binding binding) {
		ArrayList schemas = new ArrayList(3);
		Definition def = (Definition)binding.eContainer();
		Types types = def.getETypes();
		if (types != null)
			getSchema(types, schemas);
		// Inline schemas take precedence, and imports are consulted only when the definition has
		// none. An import without its own schema contributes the inline schemas of the imported
		// definition. Returns null when nothing is found.
		if (schemas.size() > 0)
			return schemas;
		
		// Handle Import
		EList imports = def.getEImports();
		if (imports != null && imports.size() > 0) {
			for (int i = 0; i < imports.size(); i++) {
				Import impt = (Import)imports.get(i);
				XSDSchema schema = impt.getSchema();
				if (schema == null) {
					def = impt.getEDefinition();
					types = def.getETypes();
					if (types != null)
						getSchema(types, schemas);
				}
				else {
					schemas.add(schema);
				}
			}
		}
		
		if (schemas.size() > 0)
			return schemas;
		
		if (schemas.size() < 1)
			return null;
		
		return schemas;
	}
	
	private void getSchema(Types types, ArrayList schemas) {
		EList inLineSchemas = types.getEExtensibilityElements();
		for (int j = 0; inLineSchemas != null && j < inLineSchemas.size(); j++) {
			Object obj = inLineSchemas.get(j);
			if (obj instanceof XSDSchemaExtensibilityElement) {
				XSDSchema schema = ((XSDSchemaExtensibilityElement) obj).getSchema();
				// Duplicates are skipped, using indexOf and therefore equals.
				if (schema != null && schemas.indexOf(schema) == -1) {
					schemas.add(schema);
				}
			}
		}
	}
	
	// inner class used for paring output XSDTypes to corresponding TD+base pairs.
	private class DataBindingInfo {
		/**
		 * outputTypes_ follows the order of the typeMapping entries.
		 */
		ArrayList outputTypes_;
		Map xsdTypesTdBasePair_;
		
		public DataBindingInfo(ArrayList outputTypes, Map xsdTypesTdBasePair) {
			this.outputTypes_ = outputTypes;
			this.xsdTypesTdBasePair_ = xsdTypesTdBasePair;
		}
	}
	
	// Private inner class pairing a generated compilation unit with its MigrationDataTypeObject.
	private class GeneratedDataBindingInfo {
		ICompilationUnit icu_;
		MigrationDataTypeObject mdto_;
		
		public GeneratedDataBindingInfo(ICompilationUnit icu, MigrationDataTypeObject mdto) {
			this.icu_ = icu;
			this.mdto_ = mdto;
		}
	}

}
