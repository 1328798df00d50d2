package com.ibm.j2c.migration.databinding.physicalrep;

import com.ibm.j2c.migration.databinding.physicalrep.impl.J2CPhysicalrepFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage
 * @generated
 */
public interface J2CPhysicalrepFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	J2CPhysicalrepFactory eINSTANCE = new J2CPhysicalrepFactoryImpl();

	/**
	 * Returns a new object of class '<em>TypeDescriptor Map</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TypeDescriptor Map</em>'.
	 * @generated
	 */
	J2CTypeDescriptorMap createTypeDescriptorMap();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	J2CPhysicalrepPackage getPhysicalrepPackage();

} //J2CPhysicalrepFactory
