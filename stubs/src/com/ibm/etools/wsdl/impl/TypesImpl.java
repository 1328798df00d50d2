/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.etools.wsdl.Types;

public class TypesImpl extends com.ibm.wsdl.TypesImpl implements Types {
	public EList getEExtensibilityElements() {
		return new BasicEList(getExtensibilityElements());
	}
}
