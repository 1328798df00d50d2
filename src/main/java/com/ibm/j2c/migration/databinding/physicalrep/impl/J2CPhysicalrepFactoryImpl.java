package com.ibm.j2c.migration.databinding.physicalrep.impl;

import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepFactory;
import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage;
import com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class J2CPhysicalrepFactoryImpl extends EFactoryImpl implements J2CPhysicalrepFactory{
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public J2CPhysicalrepFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP: return createTypeDescriptorMap();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public J2CTypeDescriptorMap createTypeDescriptorMap() {
		J2CTypeDescriptorMapImpl typeDescriptorMap = new J2CTypeDescriptorMapImpl();
		return typeDescriptorMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public J2CPhysicalrepPackage getPhysicalrepPackage() {
		return (J2CPhysicalrepPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static J2CPhysicalrepPackage getPackage() {
		return J2CPhysicalrepPackage.eINSTANCE;
	}

} //J2CPhysicalrepFactoryImpl
