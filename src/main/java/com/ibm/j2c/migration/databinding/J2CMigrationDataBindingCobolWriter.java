/*
 * Generates Java data binding classes for XSD types described as COBOL data and writes them into a
 * workspace project. writeToWorkspace takes a list of XSD components and handles them in two
 * passes. Ordinary types go through createSkeleton, which converts the schema to EMF, gathers the
 * root class and every class reachable through references, precomputes dependingOn bounds with
 * preProcessODO, and emits one compilation unit per class inside a workspace operation. Types the
 * helper flags as MPO are deferred to a second pass, because createMPOSkeleton finds the classes
 * it points to through the URI map the first pass fills. setXSDTypesTdBasePair must be called
 * before writeToWorkspace, since createSkeleton iterates that map.
 */
package com.ibm.j2c.migration.databinding;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.adapter.j2c.codegen.jet.DataBindingSkeletonGenerationAdapter;
import com.ibm.adapter.j2c.codegen.jet.LanguageDataBindingSkeletonEmitterJET;
import com.ibm.adapter.j2c.codegen.jet.MPODataBindingSkeletonEmitterJET;
import com.ibm.adapter.j2c.codegen.jet.MPODataBindingSkeletonGenerationAdapter;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.env.uri.URIFactory;
import com.ibm.etools.marshall.codegen.common.NamingUtils;
import com.ibm.etools.marshall.codegen.common.XSD2EMFConverter;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * COBOL implementation of the IWorkspaceResourceWriter interface to generate data binding file.
 */
public class J2CMigrationDataBindingCobolWriter extends BaseWorkspaceResourceWriter {


  /**
   * Target project for every generated compilation unit; the constructor also adds a builder and a
   * classpath container to it.
   */
  IProject project_ ;
  IImportEnvironment env_;
  /**
   * Supplied by setXSDTypesTdBasePair: keys are XSD named components, and values are type
   * descriptors that preProcessODO reads as InstanceTDBase. createSkeleton dereferences it without
   * a null check.
   */
  Map xsdTypesTdBasePair_;
  /**
   * Output of writeToWorkspace. Root types are keyed by their XSD component and child classes by
   * their ICompilationUnit. Values are platform:/resource URIs of the generated files.
   */
  Map xsdTypesURIBasePair_;

  /**
   * Creates a J2CMigrationDataBindingCobolWriter.
   * @param aProject
   * @param aImportEnv
   */
  public J2CMigrationDataBindingCobolWriter(IProject aProject, IImportEnvironment aImportEnv) {
    super();
    project_ = aProject;
    env_ = aImportEnv;
    // Project setup is best effort: any exception from either call is swallowed, so construction
    // always completes.
    try{
      CodegenUtil.addBuilderToProject(project_, "com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder", env_);
      CodegenUtil.addWebsphereContainerToClasspath(JavaCore.create(project_), env_);
    } catch(Exception e){}
  }

  public IPropertyGroup initialize(IImportEnvironment aEnv, IImportResult aResult) throws ImportException
  {
    return null;
  }

  public IWorkspaceResourceWriter newInstance()
  {
    return null;
  }

  public URI writeToWorkspace(IPropertyGroup aWritePG, IImportEnvironment aEnv) throws ImportException
  {
    return null;
  }

  public void writeToWorkspace(ArrayList aXsdTypeList) throws ImportException
  {
     // Created on first use and cleared on every call, so URIs from an earlier run never mix with
     // this one.
     if(xsdTypesURIBasePair_ == null)
     xsdTypesURIBasePair_ = new HashMap();
     xsdTypesURIBasePair_.clear();
     ArrayList mpoTypes = new ArrayList(3);
    for (int i=0; i<aXsdTypeList.size();i++)
    {
       XSDComponent xsdType = (XSDComponent)aXsdTypeList.get(i);
      ICompilationUnit[] tmpCUs = null;
      // MPO types are only collected here and generated after the loop, because they need the URIs
      // of types generated in this loop.
      if((xsdType instanceof XSDTypeDefinition) && J2CMigrationDataBindingHelper.instance().checkMPOXSDType((XSDTypeDefinition)xsdType))
      {
        mpoTypes.add(xsdType);
      } 
      else
      {
        tmpCUs = this.createSkeleton(xsdType);
      }  
      // In the MPO branch tmpCUs stays null, so nothing is recorded in this pass.
      if (tmpCUs != null && tmpCUs.length >0)
      {
         // Index 0 is the root class and is keyed by the XSD component; the others are child
         // classes keyed by their own unit. For example, a root with two referenced classes yields
         // three units: one entry keyed by xsdType and two keyed by units.
         URI tmpURI = this.getURIFromCompilationUnit(tmpCUs[0]);
         if (tmpURI != null)
         {
           xsdTypesURIBasePair_.put(xsdType,tmpURI);
         }
         for (int j=1;j<tmpCUs.length;j++)
         {
           tmpURI = this.getURIFromCompilationUnit(tmpCUs[j]);
           if (tmpURI != null)
           {
             xsdTypesURIBasePair_.put(tmpCUs[j],tmpURI);
           }
         }
      }
    }
    // Runs after every non-MPO type is in the map, so createMPOSkeleton can resolve the class
    // names of particles.
    for (int j=0;j<mpoTypes.size();j++)
    {
      XSDComponent xsdType = (XSDComponent)mpoTypes.get(j);
      ICompilationUnit tmpCU = this.createMPOSkeleton(xsdType);
      // createMPOSkeleton can return null; the URI is then null and no entry is stored.
      URI tmpURI = this.getURIFromCompilationUnit(tmpCU);
      if (tmpURI != null)
      {
        xsdTypesURIBasePair_.put(xsdType,tmpURI);  
      }
    }

       
  }

    /**
     * Must be set before writeToWorkspace processes any non-MPO type.
     */
    public void setXSDTypesTdBasePair(Map aXsdTypesTdBasePair)
    {
      this.xsdTypesTdBasePair_ = aXsdTypesTdBasePair;
    }   

   /**
    * Returns the field itself, which is null until the first writeToWorkspace call.
    */
   public Map getXSDTypesURIBasePair()
    {
      return this.xsdTypesURIBasePair_;
    }
  
   /**
    * Prefixes the unit's workspace full path with the platform resource scheme. A unit at
    * /Proj/src/a/B.java gives platform:/resource/Proj/src/a/B.java. A null unit gives null, and a
    * URIException becomes an ImportException with ERROR severity.
    */
   private URI getURIFromCompilationUnit(ICompilationUnit aCU) throws ImportException
  {
     URI tmpURI = null;
     if (aCU != null)
     {
       try {
         URIFactory uriFactory = env_.getURIFactory();
         tmpURI = uriFactory.newURI("platform:/resource" + aCU.getResource().getFullPath().toString());
       }
       catch (URIException e)
       {
         Status status = new SimpleStatus(this.getClass().getName(), e.getMessage(), IStatus.ERROR);
         throw new ImportException(status);
       }
     }
     return tmpURI;
  }
  
    /**
   * Generates the compilation unit for the data binding class.
   * @return ICompilationUnit[]
   * @throws ImportException
   */
  private ICompilationUnit[] createSkeleton(final XSDComponent aRootTypeDefinition) throws ImportException {

    // The whole schema is converted, so types referenced from the root in the same schema also get
    // EClasses.
    XSD2EMFConverter conv = new XSD2EMFConverter();
    /* XSDEcoreBuilder is the tool used to translate XSD schema into EMF. 
     * It is used here to map the XSD type definition to an EMF EModelElement.
     * The EModelElement is then cast to an EClass so that we can get the
     * EClassifier we need for this rfta.
     */
    final XSDEcoreBuilder builder = conv.convertXSDToEMF(aRootTypeDefinition.getSchema());
    EModelElement rootModelElem = (EModelElement)builder.getXSDComponentToEModelElementMap().get(aRootTypeDefinition);
    
    // Re-keys the descriptor map from XSD components to EMF elements, so the generator and
    // preProcessODO can look descriptors up by EStructuralFeature.
    HashMap EMFNamedElementToTDMap = new HashMap();
    for (Iterator elements = xsdTypesTdBasePair_.entrySet().iterator(); elements.hasNext();){
      Map.Entry element = (Map.Entry) elements.next();
      XSDNamedComponent xsdComp = (XSDNamedComponent) element.getKey();
      Object newXsdComp = xsdComp;
      
      // For an element declaration the model element is looked up by its container
      if (xsdComp instanceof XSDElementDeclaration) {
          newXsdComp = xsdComp.eContainer();
      } else if (xsdComp instanceof XSDModelGroupDefinition) {
    	  //We won't use these stray model groups.
    	  continue;
      }
      
       ENamedElement newKey = (ENamedElement)builder.getXSDComponentToEModelElementMap().get(newXsdComp);        
       // Components the builder did not map are dropped without notice.
       if (newKey!=null)
       {
         EMFNamedElementToTDMap.put(newKey,element.getValue());
       }
    }
     // Final alias so the anonymous operation below can capture it.
     final Map finalTypesTDMap = EMFNamedElementToTDMap;
    
    // create preprocess ODO map.
    final EClass rootClass = (EClass) rootModelElem;
    final ArrayList referenceList = new ArrayList();
     // Fills referenceList depth-first with every reference to a class, at any depth below the
     // root.
     getAllChildEReferences(referenceList, rootClass);
     final List childClasses = new ArrayList();
     // Computed over the root and all referenced classes, but passed only to the root class's
     // generator.
     final Map ODODependentMap = preProcessODO(rootClass, referenceList, EMFNamedElementToTDMap);
     final ArrayList compilationUnits = new ArrayList();
   
     // collect the qualified names of all referenced child classes for the skeleton emitter
     Iterator iter = referenceList.iterator();
     // These qualified names are given to the root class's generation only; each child gets an
     // empty list.
     while(iter.hasNext()){
      EReference aRef = (EReference) iter.next();
      EClass refClass = (EClass) aRef.getEType();
      String packageName = refClass.getEPackage().getName();
      String className = refClass.getName();
      String qualifiedName = packageName+"."+className;
      childClasses.add(qualifiedName);
    }

     // create the compilation units for the root class and each referenced class.
     WorkspaceModifyOperation wmo = new WorkspaceModifyOperation() {
       /*
        * @see WorkspaceModifyOperation#execute(IProgressMonitor monitor)
        */
       protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
         // Runs as a WorkspaceModifyOperation, so all file creation happens inside one workspace
         // operation.
         try {
           // create the parent class data binding
           ICompilationUnit parentClass = createSkeleton(project_, rootClass, null, finalTypesTDMap, ODODependentMap, childClasses);
           compilationUnits.add(parentClass);
           // One empty map is shared by all child classes, so no child receives dependingOn data.
           HashMap childODODependentMap = new HashMap();
           Iterator iter = referenceList.iterator();
           // A class reached through two references appears twice in referenceList, so it is
           // generated once per reference.
           while (iter.hasNext()){
             EReference aRef = (EReference) iter.next();
             EClass aClass = (EClass) aRef.getEType();
             
             ICompilationUnit unit = createSkeleton(project_, aClass, aRef, finalTypesTDMap, childODODependentMap, new ArrayList());
             compilationUnits.add(unit);
           }
         } catch (ImportException exc){
           // rethrow as a CoreException
           Status s = exc.getStatus();
           // execute may only throw CoreException, so the ImportException status (severity, id,
           // message, throwable) is copied into an Eclipse status with code 0.
           IStatus is = new org.eclipse.core.runtime.Status(s.getSeverity(), s.getId(), 0, s.getMessage(), s.getThrowable());
           throw new CoreException(is);
         }
       }
     };
     try {
       // Any failure from the operation, including the CoreException above, is rewrapped here as
       // an ImportException carrying the localized message.
       wmo.run(new NullProgressMonitor());
     } catch (Exception exc){
       throw new ImportException(exc.getLocalizedMessage(), exc);
     }

    // The order is the root first, then children in referenceList order; writeToWorkspace relies
    // on the root being at index 0.
    return (ICompilationUnit[]) compilationUnits.toArray(new ICompilationUnit[compilationUnits.size()]);
    
  }

  /**
   * Expects a complex type whose content is a particle. The helper collects the components inside
   * it, and each is resolved to the generated class through the URI map. The MPO class is then
   * emitted with those class names.
   */
  public ICompilationUnit createMPOSkeleton(final XSDComponent aRootTypeDefinition) throws ImportException 
  {
    //collect XSDSimpleType particles in XSDComplexType
    final ArrayList mpoTypes = new ArrayList();
    final ArrayList classNameList = new ArrayList();
    XSDParticle particle = (XSDParticle)((XSDComplexTypeDefinition)aRootTypeDefinition).getContent();
    J2CMigrationDataBindingHelper.instance().collectParticles(particle, mpoTypes);
    //for each of the pojos for each of the particles, get the java class name
    for (int i=0;i<mpoTypes.size();i++)
    {
      XSDComponent aXSDType = (XSDComponent)mpoTypes.get(i);
      // Particles may be element declarations, while first-pass roots are keyed by type, so a miss
      // falls back to the element's type definition.
      URI aURI = (URI)xsdTypesURIBasePair_.get(aXSDType);
      if (aURI == null && aXSDType instanceof XSDElementDeclaration)
      {
        aURI = (URI)xsdTypesURIBasePair_.get(((XSDElementDeclaration)aXSDType).getTypeDefinition());
      }
      // Particles with no generated class are skipped and left out of the name list.
      if (aURI!=null)
      {
         File aFile = null;
         try {
           // The platform URI is turned into a file, then mapped back to a workspace file, so the
           // package and class name can be read from its compilation unit.
           aFile = aURI.asFile();
         } catch (URIException e) {
         }
         IPath filePath = new Path(aFile.getAbsolutePath());
         IFile javaFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(filePath);
         ICompilationUnit cu =  JavaCore.createCompilationUnitFrom(javaFile);         
         String elemPackageName = CodegenUtil.getPackageName(cu);
         String elemClassName = CodegenUtil.getClassName(cu);
         String qualifiedName = elemPackageName+"."+elemClassName;
         classNameList.add(qualifiedName);
      }
    }
    final XSDNamedComponent nc = (XSDNamedComponent)aRootTypeDefinition;
    // The package comes from the target namespace, and the class is named after the component
    // itself.
    String packageName = NamingUtils.getPackageNameFromNamespaceURI(nc.getTargetNamespace());

    //create compilation unit java file for MPO
    ICompilationUnit cu = CodegenUtil.createCompilationUnit(JavaCore.create(project_), packageName, nc.getName(), env_);
    // When no unit could be created, null is returned and nothing is emitted.
    if (cu!=null)
    {
      MPODataBindingSkeletonEmitterJET emitterInstance = new MPODataBindingSkeletonEmitterJET();  
      MPODataBindingSkeletonGenerationAdapter adaptor = new MPODataBindingSkeletonGenerationAdapter(cu,classNameList);
      CodegenUtil.generate(cu, emitterInstance, adaptor, env_);
    }
    return cu;
  }
    
  // creates compilation unit java file for a given EClass
  final ICompilationUnit createSkeleton(IProject project, EClass rootClass, EReference classReference, 
       Map EMFNamedElementToTDMap, Map ODODependentMap, List childClasses) throws ImportException {
    ICompilationUnit cu = null;
    cu = createCompilationUnit(JavaCore.create(project), rootClass);
    // A null unit (for example, an unnamed EPackage) is returned without generating anything.
    if(cu == null){return cu;}
    LanguageDataBindingSkeletonEmitterJET emitterInstance = new LanguageDataBindingSkeletonEmitterJET();
    DataBindingSkeletonGenerationAdapter adapter = 
      new DataBindingSkeletonGenerationAdapter(cu, rootClass, classReference, EMFNamedElementToTDMap, ODODependentMap, childClasses, 
			                   "COBOL", env_);
    CodegenUtil.generate(cu, emitterInstance, adapter, env_);
    return cu;
  }
  
  /* Create compilation unit based on EClass rootClass */
  private ICompilationUnit createCompilationUnit(IJavaProject project, EClass rootClass) throws ImportException {
    ICompilationUnit unit = null;
    
    String packageName = rootClass.getEPackage().getName();
    // Without a package name no unit is created, and callers receive null.
    if (packageName == null) return null;
    
    String dataBindingName = rootClass.getName();
    unit = CodegenUtil.createCompilationUnit(project, packageName, dataBindingName, env_);
    
    return unit;
  } // end createCompilationUnit(IJavaProject, EClass)
  
  /**
   * Get all EReferences of the current rfta
   * @param referenceList
   * @param parentClass
   */
  private void getAllChildEReferences(ArrayList referenceList, EClass parentClass){
    EList references = parentClass.getEReferences();
    Iterator iterator = references.iterator();
    while(iterator.hasNext()){
      EReference reference = (EReference) iterator.next();
      EClassifier cf = reference.getEType();
      if(cf instanceof EClass){
        referenceList.add(reference);

        // recursively add the children of the children classes
        getAllChildEReferences(referenceList, (EClass) cf);
      }
    }
  }
    /*
   * Will handle pre-processing of getting depending on and minOccurs values for ODO EReferences
   * 
   * @param rootClass 
   * @param List referenceList
   */
  protected Map preProcessODO(EClass rootClass, List referenceList, Map EMFNamedElementToTDMap) throws ImportException {
    // Maps each dependingOn field name to "min:upperBound". min is the smallest feature upper
    // bound among arrays depending on that field, and upperBound is the first ArrayTD bound of the
    // last such array seen. Example: an array with bound 10 and ArrayTD "10" gives "10:10"; a
    // later one with bound 5 and ArrayTD "20" gives min(5,10)=5, so "5:20".
    HashMap ODODependentMap = new HashMap();

    // The root plus the target of every reference; a class reached twice is scanned twice, which
    // leaves the min unchanged.
    ArrayList classList = new ArrayList();
    classList.add(rootClass);

    Iterator refIter = referenceList.iterator();
    while(refIter.hasNext()){
      EReference aRef = (EReference)refIter.next();
      classList.add(aRef.getEType());
    }

    Iterator iter = classList.iterator();
    while(iter.hasNext()){
      EClass aClass = (EClass)iter.next();
     
    // start searching for DependingOn access descriptor..
      Iterator sfIterator = aClass.getEAllStructuralFeatures().iterator();
      while(sfIterator.hasNext()){
        EStructuralFeature sf = (EStructuralFeature)sfIterator.next();
        if(!sf.isMany()){ continue;} // only interested in many

          // only process features that have an appinfo annotation
          EAnnotation xsdAnnotations = sf.getEAnnotation("http://www.wsadie.com/appinfo");

          if (xsdAnnotations == null) continue;

          // get the appinfo text holding the dependingOn access
          String appInfoString  = (String) xsdAnnotations.getDetails().get("appinfo");

          // if there is no app info there probably isn't an access descriptor
          if (appInfoString == null){ continue; }

          // the app info is expected to look like:
          // <xsd:appinfo>
          //  <dependingOn>sharesPricedOn</dependingOn>
          // </xsd:appinfo>

          ArrayList al = new ArrayList();

          NodeList nodes =   CodegenUtil.parseXMLFragment(appInfoString, env_);
          if (nodes == null){ continue;}

          for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Only element nodes are examined; whitespace text and other node kinds are skipped.
            if(node instanceof Text){ continue;}
            if(!(node instanceof Element)){continue;}
            Element element = (Element)node;
            String tagName = element.getTagName();
            if("dependingOn".equals(tagName)) {
              String dependentField = CodegenUtil.getElementText(element);

              //name not specified so we will just continue for now
              if (dependentField == null || dependentField.equals("")) { 
                continue; }
                
              // The key is the XML name passed through getJavaNameFromXMLName and then
              // getLowercaseName.
              String renamedDependentField = NamingUtils.getJavaNameFromXMLName(dependentField);
              renamedDependentField = CodegenUtil.getLowercaseName(renamedDependentField);
              // EMF reports -1 for an unbounded feature, and that value then wins every Math.min
              // below.
              int maxOccurs = sf.getUpperBound();
              InstanceTDBase tdBase = (InstanceTDBase)EMFNamedElementToTDMap.get(sf);
                        
              // Features without a descriptor in the re-keyed map contribute nothing.
              if (tdBase != null) {
                EList arrayList = tdBase.getArrayDescr();
                // Only the first array descriptor is read.
                ArrayTD arrayTD = (ArrayTD) arrayList.get(0);
                String upperBound = arrayTD.getUpperBound();
                String value = (String) ODODependentMap.get(renamedDependentField);
                if (value != null) {
                  int index = value.indexOf(':');
                  if (index != -1) {
                    String currMaxStr = value.substring(0, index);
                    // Keeps the smaller of the stored minimum and this feature's bound; the upper
                    // bound part is overwritten by the current array's value.
                    int minimumOccurs = Math.min(maxOccurs, Integer.parseInt(currMaxStr));
                    value = Integer.toString(minimumOccurs) + ":" + upperBound;
                  } else {
                    value = Integer.toString(maxOccurs) + ":" + upperBound;
                  }
                } else {
                  value = Integer.toString(maxOccurs) + ":" + upperBound;
                }
                            
                ODODependentMap.put(renamedDependentField, value);
              }
            }
          }
      }
    }

    // end search for access descriptor.
    return ODODependentMap;
  } // end preProcessODO
  
}
