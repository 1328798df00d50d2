package com.ibm.j2c.migration.command;

import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * This class will insert xml tags into report. Also, it provide xsl,
 * icon path methods.
 * 
 * 
 */
public class XMLInsert {

	public static void progress(Object msg) {

		// The flush makes each debug line appear at once, even when it is mixed with other console
		// output.
		if (J2CUIPluginConstants.isDebug_) {
			System.out.println(msg);
			System.out.flush();
		}

	}

	/**
	 * The result is in URL form, because it is built from getMigrationPluginURL, and it is stored
	 * as the location attribute that the report's stylesheet receives.
	 */
	public static String getIconPath() {
		String migPath = getMigrationPluginURL();
		StringBuffer iconPath = null;
		if (migPath != null) {
			iconPath = new StringBuffer(migPath);
			iconPath = iconPath.append(File.separator);
			iconPath = iconPath.append("icons");
			progress("iconPath=" + iconPath);
			return iconPath.toString();
		}

		return null;
	}

	public static String getMigrationPluginURL() {
		Location lo = Platform.getInstallLocation();
		// new File(...).getPath() drops a trailing separator from the URL's file part, so
		// appending File.separator later does not double it.
		File fl = new File(lo.getURL().getFile());
		org.eclipse.core.runtime.Path eclipsePath = new org.eclipse.core.runtime.Path(
				fl.getPath());

		progress("eclipsepath=" + eclipsePath.toString());

		if (eclipsePath == null)
			return null;

		// replaceAll rewrites every occurrence of the text, not only the last folder name. For
		// example, /opt/eclipse becomes /opt/rad/eclipse.
		String radPath = eclipsePath.toString()
				.replaceAll("eclipse", "rad/eclipse");
		progress("radpath=" + radPath);
		StringBuffer migcodePath = new StringBuffer("file:///");
		migcodePath = migcodePath.append(radPath);
		migcodePath = migcodePath.append(File.separator);
		migcodePath = migcodePath.append("plugins/com.ibm.j2c.migration_6.0.1");

		return migcodePath.toString();

	}

	public static String getMigrationPluginPath() {

		Location lo = Platform.getInstallLocation();
		File fl = new File(lo.getURL().getFile());
		org.eclipse.core.runtime.Path eclipsePath = new org.eclipse.core.runtime.Path(
				fl.getPath());

		progress("eclipsepath=" + eclipsePath.toString());

		if (eclipsePath == null)
			return null;

		String radPath = eclipsePath.toString()
				.replaceAll("eclipse", "rad/eclipse");
		progress("radpath=" + radPath);
		StringBuffer migcodePath = new StringBuffer(radPath);
		migcodePath = migcodePath.append(File.separator);
		migcodePath = migcodePath.append("plugins/com.ibm.j2c.migration_6.0.1");

		return migcodePath.toString();

	}

	public static String getXSLFilePath(String summaryReport) {
		// The report path is made absolute before its file name is swapped, so a relative name
		// such as report.xml still gives a full path in the current directory.
		File sFile = new File(summaryReport);

		if (sFile == null)
			return null;

		String fullPath = sFile.getAbsolutePath();
		String sFileName = sFile.getName();
		progress(sFileName + " :" + fullPath);
		// the file name is literal text, not a regular expression
		fullPath = fullPath.replaceFirst(Pattern.quote(sFileName), "J2CMigration.xsl");
		progress("xslPath=" + fullPath);

		return fullPath;
	}

	/**
	 * A missing file returns silently. Parse and transform errors are printed with stack traces
	 * and nothing is returned, so callers cannot tell whether the file changed.
	 */
	public static void addStyleSheetDef(String filename) {

		File file = new File(filename);

		if (!file.exists())
			return;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		Document doc = null;

		try {
			// do not resolve external entities or DTDs
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features; continue with its defaults
			}

			DocumentBuilder parser = factory.newDocumentBuilder();

			InputStream in = new FileInputStream(file);
			doc = parser.parse(in);

			ProcessingInstruction xmlstylesheet = doc
					.createProcessingInstruction("xml-stylesheet",
							"type=\"text/xsl\" href=\"J2CMigration.xsl\"");

			Node rootElement = doc.getDocumentElement();

			// The instruction has to precede the root element to sit in the document prolog, where
			// an xml-stylesheet instruction applies to the whole document.
			doc.insertBefore(xmlstylesheet, rootElement);

			// insert sections for image locations
			NodeList list = doc.getElementsByTagName("section");
			// The image-folder element goes into the first section element as its first child,
			// ahead of that section's existing content.
			Element sec1 = (Element) list.item(0);
			Element el = doc.createElement("j2cImageFolder");

			String iconPath = getIconPath();
			// Returning here skips the write-back, so the file on disk stays unchanged, including
			// the stylesheet instruction already added in memory.
			if (iconPath == null)
				return;

			el.setAttribute("location", iconPath);
			sec1.insertBefore(el, sec1.getFirstChild());

			// finish up the insertion, rewrite the xml file
			Source source = new DOMSource(doc);
			// The default Transformer copies the DOM unchanged into the same file that was parsed,
			// replacing its contents.
			Result result = new StreamResult(file);
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			xformer.transform(source, result);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

}
