package com.ibm.j2c.migration.databinding.physicalrep;

import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>TypeDescriptor Map</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 *   <li>{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getInstanceTD <em>Instance TD</em>}</li>
 *   <li>{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getType <em>Type</em>}</li>
 * </p>
 *
 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage#getTypeDescriptorMap()
 * @model
 * @generated
 */
public interface J2CTypeDescriptorMap extends EObject {

	/**
	 * Returns the value of the '<em><b>Instance TD</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * variable definition in TDR file
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Instance TD</em>' reference.
	 * @see #setInstanceTD(InstanceTDBase)
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage#getTypeDescriptorMap_InstanceTD()
	 * @model 
	 * @generated
	 */
	InstanceTDBase getInstanceTD();

	/**
	 * Sets the value of the '{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getInstanceTD <em>Instance TD</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Instance TD</em>' reference.
	 * @see #getInstanceTD()
	 * @generated
	 */
	void setInstanceTD(InstanceTDBase value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * TypeDescriptorMap has a XSD component reference.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Type</em>' reference.
	 * @see #setType(XSDComponent)
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage#getTypeDescriptorMap_Type()
	 * @model 
	 * @generated
	 */
	XSDComponent getType();
	
	/**
	 * Returns the value of the '<em><b>Type</b></em>' reference, resolving a proxy
	 * against the given schemas.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param schemas The array of XSDSchema to search, to resolve the proxy XSDcomponent.
	 * @return the value of the '<em>Type</em>' reference.
	 * @see #setType(XSDComponent)
	 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage#getTypeDescriptorMap_Type()
	 */
	XSDComponent getType(ArrayList schemas);

	/**
	 * Sets the value of the '{@link com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap#getType <em>Type</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' reference.
	 * @see #getType()
	 * @generated
	 */
	void setType(XSDComponent value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @model 
	 * @generated
	 */
	boolean matches(XSDComponent xsdComponent);

} // J2CTypeDescriptorMap
