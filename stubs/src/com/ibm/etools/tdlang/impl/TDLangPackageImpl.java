/* Stand-in for the IDE's part (com.ibm.etools.tdlang.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.tdlang.impl;

import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The TDLang model (language-specific type descriptors). The migration reads none of its classes,
 * so the package is registered without any.
 */
public class TDLangPackageImpl extends EPackageImpl {
	public static final String eNS_URI = "TDLang.xmi";

	private TDLangPackageImpl() {
		super(eNS_URI, EcoreFactory.eINSTANCE.createEFactory());
		setName("TDLang");
		setNsPrefix("TDLang");
		createResource(eNS_URI);
	}

	public static TDLangPackageImpl init() {
		Object registered = Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof TDLangPackageImpl)
			return (TDLangPackageImpl)registered;
		return new TDLangPackageImpl();
	}
}
