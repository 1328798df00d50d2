package com.ibm.j2c.migration.databinding.physicalrep.impl;

import com.ibm.etools.tdlang.impl.TDLangPackageImpl;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;
import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepFactory;
import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage;
import com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.impl.XSDPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class J2CPhysicalrepPackageImpl extends EPackageImpl implements J2CPhysicalrepPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass typeDescriptorMapEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private J2CPhysicalrepPackageImpl() {
		super(eNS_URI, J2CPhysicalrepFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated NOT
	 */
	public static J2CPhysicalrepPackage init() {
		return initGen();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static J2CPhysicalrepPackage initGen() {

		if (isInited)
			return (J2CPhysicalrepPackage) EPackage.Registry.INSTANCE
					.get(J2CPhysicalrepPackage.eNS_URI);

		// Obtain or create and register package
		J2CPhysicalrepPackageImpl thePhysicalrepPackage = (J2CPhysicalrepPackageImpl) (EPackage.Registry.INSTANCE
				.get(J2CPhysicalrepPackage.eNS_URI) instanceof EPackage ? 
						EPackage.Registry.INSTANCE.get(J2CPhysicalrepPackage.eNS_URI) 
						: new J2CPhysicalrepPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		TDLangPackageImpl.init();
		TypeDescriptorPackageImpl.init();
		XSDPackageImpl.init();

		// Create package meta-data objects
		thePhysicalrepPackage.createPackageContents();

		// Initialize created meta-data
		thePhysicalrepPackage.initializePackageContents();

		return thePhysicalrepPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getTypeDescriptorMap() {
		return typeDescriptorMapEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTypeDescriptorMap_InstanceTD() {
		return (EReference)typeDescriptorMapEClass.getEStructuralFeatures().get(TYPE_DESCRIPTOR_MAP__INSTANCE_TD);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getTypeDescriptorMap_Type() {
		return (EReference)typeDescriptorMapEClass.getEStructuralFeatures().get(TYPE_DESCRIPTOR_MAP__TYPE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		typeDescriptorMapEClass = createEClass(TYPE_DESCRIPTOR_MAP);
		createEReference(typeDescriptorMapEClass, TYPE_DESCRIPTOR_MAP__INSTANCE_TD);
		createEReference(typeDescriptorMapEClass, TYPE_DESCRIPTOR_MAP__TYPE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");
		XSDPackageImpl theXSDPackage = (XSDPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD");

		// Initialize classes and features; add operations and parameters
		initEClass(typeDescriptorMapEClass, J2CTypeDescriptorMap.class, "TypeDescriptorMap", false, false); //$NON-NLS-1$
		initEReference(getTypeDescriptorMap_InstanceTD(), theTypeDescriptorPackage.getInstanceTDBase(), null, "instanceTD", null, 1, 1, false, false, true, false, true, false, true, false); //$NON-NLS-1$
		initEReference(getTypeDescriptorMap_Type(), theXSDPackage.getXSDComponent(), null, "type", null, 1, 1, false, false, true, false, true, false, true, false); //$NON-NLS-1$

		EOperation op = addEOperation(typeDescriptorMapEClass, ecorePackage.getEBoolean(), "matches"); //$NON-NLS-1$
		addEParameter(op, theXSDPackage.getXSDComponent(), "xsdComponent"); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);
	}
	
} //J2CPhysicalrepPackageImpl
