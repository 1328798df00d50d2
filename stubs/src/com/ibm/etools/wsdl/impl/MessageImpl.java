/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

import java.util.List;

public class MessageImpl extends com.ibm.wsdl.MessageImpl {
	/** The parts in document order. */
	public List getEParts() {
		return getOrderedParts(null);
	}
}
