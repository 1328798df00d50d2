/* Stand-in for the IDE's part (com.ibm.etools.marshall.codegen.common): written from the J2C migration plug-in's calls. */
package com.ibm.etools.marshall.codegen.common;

import com.ibm.adapter.j2c.codegen.CodegenUtil;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Java names for XML names, as the data-binding writers and the J2C writer use them:
 * "http://x.example.com/a/b" gives package "com.example.x.a.b", "urn:a:b" gives "a.b";
 * "customer-name" gives class "CustomerName" and field "customerName".
 */
public class NamingUtils {
	private static final String KEYWORDS = " abstract assert boolean break byte case catch char class const continue default do double else enum extends final finally float for goto if implements import instanceof int interface long native new package private protected public return short static strictfp super switch synchronized this throw throws transient try void volatile while true false null ";

	public static String getPackageNameFromNamespaceURI(String uri) {
		if (uri == null)
			return "";
		Vector parts = new Vector();
		String path = uri;
		if (uri.startsWith("urn:")) {
			path = uri.substring(4).replace(':', '/');
		}
		else if (uri.indexOf("://") != -1) {
			path = uri.substring(uri.indexOf("://") + 3);
			int slash = path.indexOf('/');
			String host = slash == -1 ? path : path.substring(0, slash);
			path = slash == -1 ? "" : path.substring(slash);
			if (host.indexOf(':') != -1)
				host = host.substring(0, host.indexOf(':'));
			StringTokenizer labels = new StringTokenizer(host, ".");
			while (labels.hasMoreTokens())
				parts.insertElementAt(labels.nextToken(), 0);
			if (parts.size() > 1 && "www".equalsIgnoreCase((String)parts.lastElement()))
				parts.removeElementAt(parts.size() - 1);
		}
		path = path.replaceFirst("\\.(xsd|wsdl|xml|html?)$", "");
		StringTokenizer segments = new StringTokenizer(path, "/.");
		while (segments.hasMoreTokens())
			parts.addElement(segments.nextToken());
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0)
				name.append('.');
			name.append(toIdentifier(((String)parts.elementAt(i)).toLowerCase()));
		}
		return name.toString();
	}

	public static String getJavaClassNameFromXMLName(String xmlName) {
		if (xmlName == null)
			return null;
		StringBuffer name = new StringBuffer();
		boolean wordStart = true;
		for (int i = 0; i < xmlName.length(); i++) {
			char c = xmlName.charAt(i);
			if (!Character.isLetterOrDigit(c)) {
				wordStart = true;
				continue;
			}
			name.append(wordStart ? Character.toUpperCase(c) : c);
			wordStart = false;
		}
		return toIdentifier(name.toString());
	}

	/** The field name: the class name with a lower-case start. */
	public static String getJavaNameFromXMLName(String xmlName) {
		String name = getJavaClassNameFromXMLName(xmlName);
		return name == null ? null : toIdentifier(CodegenUtil.getLowercaseName(name));
	}

	private static String toIdentifier(String s) {
		StringBuffer id = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
			id.append(Character.isJavaIdentifierPart(s.charAt(i)) ? s.charAt(i) : '_');
		if (id.length() == 0 || !Character.isJavaIdentifierStart(id.charAt(0)) || KEYWORDS.indexOf(" " + id + " ") != -1)
			id.insert(0, '_');
		return id.toString();
	}
}
