/* Stand-in for the IDE's part (com.ibm.wtp.emf.resource): written from the J2C migration plug-in's calls. */
package com.ibm.wtp.emf.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * An XMI resource that also reads the older (MOF5) documents. Here both formats load as plain XMI.
 */
public class CompatibilityXMIResourceImpl extends XMIResourceImpl {
	protected int format = 0;

	public CompatibilityXMIResourceImpl(URI uri) {
		super(uri);
	}

	public void setFormat(int format) {
		this.format = format;
	}
}
