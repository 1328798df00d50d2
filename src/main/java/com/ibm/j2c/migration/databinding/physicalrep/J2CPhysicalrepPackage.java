package com.ibm.j2c.migration.databinding.physicalrep;

import com.ibm.j2c.migration.databinding.physicalrep.impl.J2CPhysicalrepPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepFactory
 * @model kind="package"
 * @generated
 */
public interface J2CPhysicalrepPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "physicalrep";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http:///physicalrep.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "physicalrep";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	J2CPhysicalrepPackage eINSTANCE = com.ibm.j2c.migration.databinding.physicalrep.impl.J2CPhysicalrepPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.j2c.migration.databinding.physicalrep.impl.J2CTypeDescriptorMapImpl <em>TypeDescriptor Map</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.j2c.migration.databinding.physicalrep.impl.J2CTypeDescriptorMapImpl
	 * @see com.ibm.j2c.migration.databinding.physicalrep.impl.J2CPhysicalrepPackageImpl#getTypeDescriptorMap()
	 * @generated
	 */
	int TYPE_DESCRIPTOR_MAP = 1;

	/**
	 * The feature id for the '<em><b>Instance TD</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TYPE_DESCRIPTOR_MAP__INSTANCE_TD = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TYPE_DESCRIPTOR_MAP__TYPE = 1;

	/**
	 * The number of structural features of the '<em>TypeDescriptor Map</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TYPE_DESCRIPTOR_MAP_FEATURE_COUNT = 2;


	/**
	 * Returns the meta object for class '{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap <em>TypeDescriptor Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TypeDescriptor Map</em>'.
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap
	 * @generated
	 */
	EClass getTypeDescriptorMap();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getInstanceTD <em>Instance TD</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Instance TD</em>'.
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getInstanceTD()
	 * @see #getTypeDescriptorMap()
	 * @generated
	 */
	EReference getTypeDescriptorMap_InstanceTD();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Type</em>'.
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getType()
	 * @see #getTypeDescriptorMap()
	 * @generated
	 */
	EReference getTypeDescriptorMap_Type();

} //J2CPhysicalrepPackage
