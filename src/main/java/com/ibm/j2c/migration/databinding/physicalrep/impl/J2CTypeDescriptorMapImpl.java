package com.ibm.j2c.migration.databinding.physicalrep.impl;

import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.j2c.migration.databinding.J2CMigrationDataBindingHelper;
import com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepPackage;
import com.ibm.j2c.migration.databinding.physicalrep.J2CTypeDescriptorMap;

import java.util.ArrayList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>TypeDescriptor Map</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <li>{@link com.ibm.j2c.migration.databinding.physicalrep.impl.J2CTypeDescriptorMapImpl#getInstanceTD <em>Instance TD</em>}</li>
 *   <li>{@link com.ibm.j2c.migration.databinding.physicalrep.impl.J2CTypeDescriptorMapImpl#getType <em>Type</em>}</li>
 * </p>
 *
 * @generated
 */
public class J2CTypeDescriptorMapImpl extends EObjectImpl implements J2CTypeDescriptorMap{
	/**
	 * The cached value of the '{@link #getInstanceTD() <em>Instance TD</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInstanceTD()
	 * @generated
	 * @ordered
	 */
	protected InstanceTDBase instanceTD = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected XSDComponent type = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected J2CTypeDescriptorMapImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CPhysicalrepPackage.eINSTANCE.getTypeDescriptorMap();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InstanceTDBase getInstanceTD() {
		if (instanceTD != null && instanceTD.eIsProxy()) {
			InstanceTDBase oldInstanceTD = instanceTD;
			instanceTD = (InstanceTDBase)eResolveProxy((InternalEObject)instanceTD);
			if (instanceTD != oldInstanceTD) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD, oldInstanceTD, instanceTD));
			}
		}
		return instanceTD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InstanceTDBase basicGetInstanceTD() {
		return instanceTD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInstanceTD(InstanceTDBase newInstanceTD) {
		InstanceTDBase oldInstanceTD = instanceTD;
		instanceTD = newInstanceTD;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD, oldInstanceTD, instanceTD));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated 
	 */
	public XSDComponent getType() {
		if (type != null && type.eIsProxy()) {
			XSDComponent oldType = type;
			type = (XSDComponent)eResolveProxy((InternalEObject)type);
			if (type != oldType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE, oldType, type));
			}
		}
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public XSDComponent getType(ArrayList schemas) {
		XSDComponent xsdObject = null;
		if (type != null && type.eIsProxy() && schemas != null) {			
			org.eclipse.emf.common.util.URI uri = ((InternalEObject)type).eProxyURI();
			String URIFragment = uri.fragment();
			int s = URIFragment.indexOf(':');
			URIFragment = URIFragment.substring(s+1);
			s = URIFragment.lastIndexOf('#');
			if (s == -1 && URIFragment.startsWith("http:")) {
				s = URIFragment.indexOf(':', URIFragment.indexOf(':')+1);
			}
			String namespaceURI = (s != -1 ? URIFragment.substring(0, s) : "");
			String localpart = URIFragment.substring(s+1);
			
			for (int i = 0; i < schemas.size(); i++) {
				//getXSDComponent tries to resolve the type in the schema
				XSDSchema schema = (XSDSchema)schemas.get(i);
				xsdObject = J2CMigrationDataBindingHelper.instance().getXSDComponent(schema, "", namespaceURI, localpart);
				if (xsdObject != null)//if found, leave loop
					break;
			}

			//set type var in this class if found
			if (xsdObject != null)  {
				this.type = xsdObject;
			}
		}
		
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XSDComponent basicGetType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(XSDComponent newType) {
		XSDComponent oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Compares the referenced type with the given component by namespace and URI fragment.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean matches(XSDComponent xsdComponent) {
		try {
			//construct the xsdref to compare
			String externalXsdRefID = J2CMigrationDataBindingHelper.instance().getXSDNamespaceURI(xsdComponent) + ':' + xsdComponent.eResource().getURIFragment(xsdComponent);
			String internalXsdRefID = J2CMigrationDataBindingHelper.instance().getXSDNamespaceURI(this.getType()) + ':' + this.getType().eResource().getURIFragment(this.getType());
				
			return (internalXsdRefID == null) ? false : internalXsdRefID.equals(externalXsdRefID);
		} catch(Exception exc) {
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD:
				if (resolve) return getInstanceTD();
				return basicGetInstanceTD();
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE:
				if (resolve) return getType();
				return basicGetType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD:
				setInstanceTD((InstanceTDBase)newValue);
				return;
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE:
				setType((XSDComponent)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD:
				setInstanceTD((InstanceTDBase)null);
				return;
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE:
				setType((XSDComponent)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__INSTANCE_TD:
				return instanceTD != null;
			case J2CPhysicalrepPackage.TYPE_DESCRIPTOR_MAP__TYPE:
				return type != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //J2CTypeDescriptorMapImpl
