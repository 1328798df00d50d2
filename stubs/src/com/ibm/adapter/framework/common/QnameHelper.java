/* Stand-in for the IDE's part (com.ibm.adapter.framework.common): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.common;

import javax.xml.namespace.QName;

public class QnameHelper {
	public static QName createQName(String namespace, String localName) {
		return new QName(namespace, localName);
	}
}
