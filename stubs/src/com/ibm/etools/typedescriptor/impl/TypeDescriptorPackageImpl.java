/* Stand-in for the IDE's part (com.ibm.etools.typedescriptor.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The TypeDescriptor model, reduced to what the migration reads from the type-descriptor maps:
 * InstanceTDBase (platformInfo: PlatformCompilerInfo with language; arrayDescr: ArrayTD with upperBound).
 */
public class TypeDescriptorPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "TypeDescriptor.xmi";

	private EClass instanceTDBase_;

	private TypeDescriptorPackageImpl() {
		super(eNS_URI, new TypeDescriptorFactory());
		setName("TypeDescriptor");
		setNsPrefix("TypeDescriptor");
		EClass platformInfo = createClass("PlatformCompilerInfo", PlatformCompilerInfo.class);
		addAttribute(platformInfo, "language");
		EClass arrayTD = createClass("ArrayTD", ArrayTD.class);
		addAttribute(arrayTD, "upperBound");
		instanceTDBase_ = createClass("InstanceTDBase", InstanceTDBase.class);
		addContainment(instanceTDBase_, "platformInfo", platformInfo, 1);
		addContainment(instanceTDBase_, "arrayDescr", arrayTD, ETypedElement.UNBOUNDED_MULTIPLICITY);
		createResource(eNS_URI);
	}

	public static TypeDescriptorPackageImpl init() {
		Object registered = Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof TypeDescriptorPackageImpl)
			return (TypeDescriptorPackageImpl)registered;
		return new TypeDescriptorPackageImpl();
	}

	public EClass getInstanceTDBase() {
		return instanceTDBase_;
	}

	private EClass createClass(String name, Class instanceClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	private void addAttribute(EClass eClass, String name) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		eClass.getEStructuralFeatures().add(attribute);
	}

	private void addContainment(EClass eClass, String name, EClass type, int upperBound) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
		eClass.getEStructuralFeatures().add(reference);
	}

	static Object get(EObject object, String feature) {
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	static class TypeDescriptorFactory extends EFactoryImpl {
		public EObject create(EClass eClass) {
			Class instanceClass = eClass.getInstanceClass();
			if (instanceClass == InstanceTDBase.class)
				return new InstanceTDBaseImpl(eClass);
			if (instanceClass == PlatformCompilerInfo.class)
				return new PlatformCompilerInfoImpl(eClass);
			if (instanceClass == ArrayTD.class)
				return new ArrayTDImpl(eClass);
			return super.create(eClass);
		}
	}

	static class InstanceTDBaseImpl extends DynamicEObjectImpl implements InstanceTDBase {
		InstanceTDBaseImpl(EClass eClass) {
			super(eClass);
		}

		public PlatformCompilerInfo getPlatformInfo() {
			return (PlatformCompilerInfo)get(this, "platformInfo");
		}

		public EList getArrayDescr() {
			return (EList)get(this, "arrayDescr");
		}
	}

	static class PlatformCompilerInfoImpl extends DynamicEObjectImpl implements PlatformCompilerInfo {
		PlatformCompilerInfoImpl(EClass eClass) {
			super(eClass);
		}

		public String getLanguage() {
			return (String)get(this, "language");
		}
	}

	static class ArrayTDImpl extends DynamicEObjectImpl implements ArrayTD {
		ArrayTDImpl(EClass eClass) {
			super(eClass);
		}

		public String getUpperBound() {
			return (String)get(this, "upperBound");
		}
	}
}
