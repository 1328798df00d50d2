/*
 * Tests the data-binding generator in two ways. End to end, the J2CMigration application runs with
 * -databindingonly, and the test checks the generated classes and the report entries. Piecewise,
 * the test reaches the J2CMigrationDataBindingGenerator that a WSDLtoJ2CBeanTransformer builds and
 * calls its methods by reflection through Equinox.call. Every plug-in class is loaded from the
 * bundle, so the test never links against them directly.
 */
package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.call;
import static com.ibm.j2c.migration.Equinox.message;
import static com.ibm.j2c.migration.Equinox.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Data bindings only, through the J2CMigration application, and the rules the data-binding generator rests on
 * (type-map lookup, multiple-output types, language, project name from the href), on the WSDLs in databinding/.
 */
public class DataBindingOnlyTest {
	/**
	 * Target namespace of the sample schemas. It is joined with a type name as NS + ":Name" for
	 * type-object lookups, and with "://" or "#" to build hrefs.
	 */
	private static final String NS = "http://cics.example.com/customer/";

	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	@Test
	public void dataBindingsOnlyFromTheCommand() throws Exception {
		String report = Files.createTempDirectory("databinding").resolve("r").toString();
		String out = Equinox.migrate(new String[] { "-wsdl=" + wsdl("CustomerReplyService"), "-databindingonly", "-report=" + report });
		assertTrue(out, out.contains(message("MIGRATION_CMD_STATUS_SUCCESS")));
		File pkg = new File(Equinox.workspace(), "CustomerReplyProject/com/example/cics/customer");
		// Only .java files count; sorting makes the comparison independent of directory listing
		// order.
		String[] classes = pkg.list((d, n) -> n.endsWith(".java"));
		Arrays.sort(classes);
		assertEquals("[Address.java, CustomerError.java, CustomerQuery.java, CustomerRecord.java, CustomerReply.java]", Arrays.toString(classes));
		// With -databindingonly no J2C bean is written, so the _interface package must be absent.
		assertFalse("no J2C bean", new File(pkg, "_interface").exists());
		assertTrue(read(new File(pkg, "CustomerRecord.java")).contains("Address getAddress()"));
		assertTrue(read(new File(pkg, "CustomerReply.java")).contains("setCustomerError(CustomerError"));
		String xml = read(new File(report + ".xml"));
		assertTrue(xml, xml.contains("<section name=\"CustomerReplyService\">") && xml.contains("(project CustomerReplyProject)")
				&& xml.contains("value=\"CustomerReply\"") && !xml.contains("Status-"));
	}

	@Test
	public void bindingWithoutPhysicalFormatsIsReported() throws Exception {
		String report = Files.createTempDirectory("databinding").resolve("r").toString();
		// -output=P names the target project, because this service has no default project
		// (getDefaultProjectName returns null for it, as projectNameFromTheHref checks).
		String out = Equinox.migrate(new String[] { "-wsdl=" + wsdl("CustomerNoFormatService"), "-databindingonly", "-output=P", "-report=" + report });
		String error = message("ERROR_TYPEMAPPING_ERROR");
		assertTrue(out, out.contains(error));
		String xml = read(new File(report + ".xml"));
		// The generator's error is recorded in the report as the value of the PostStatus:error
		// key.
		assertTrue(xml, xml.contains("key=\"PostStatus:error\" value=\"" + error + "\""));
	}

	@Test
	public void typeMapLookup() throws Exception {
		Object generator = generator("CustomerReplyService");
		Object binding = ((List) call(generator, "getBindings")).get(0);
		ArrayList schemas = (ArrayList) call(generator, "getAllSchemas", binding);
		// Common prefix of the hrefs tried here: a platform resource URI of the interface WSDL
		// plus an XSDType fragment. The type path that follows is resolved against the schemas of
		// the first binding.
		String wsdl = "platform:/resource/P/CustomerInterface.wsdl#XSDType:";
		Object found = lookUp(wsdl + NS + "://CustomerQuery;XSDComplexTypeDefinition", schemas);
		assertEquals("CustomerQuery", call(found, "getName"));
		assertFalse((Boolean) call(found, "eIsProxy"));
		// A path that descends into CustomerRecord's content resolves to the element declaration
		// orderNo rather than to a type.
		found = lookUp(wsdl + NS + "://CustomerRecord;XSDComplexTypeDefinition/XSDParticle/XSDModelGroup/XSDParticle=5/orderNo;XSDElementDeclaration", schemas);
		assertEquals("XSDElementDeclarationImpl:orderNo", found.getClass().getSimpleName() + ":" + call(found, "getName"));
		// The "#" form of the type path resolves as well.
		assertEquals("CustomerError", call(lookUp(wsdl + NS + "#CustomerError;XSDComplexTypeDefinition", schemas), "getName"));
	}

	@Test
	public void multipleOutputTypes() throws Exception {
		Object generator = generator("CustomerReplyService");
		// The generator is initialized before type objects are requested by their namespace:name
		// key.
		call(generator, "initialize");
		Object helper = call(Equinox.load("com.ibm.j2c.migration.databinding.J2CMigrationDataBindingHelper"), "instance");
		Object reply = call(generator, "getMigrationDataTypeObject", NS + ":CustomerReply");
		Object record = call(generator, "getMigrationDataTypeObject", NS + ":CustomerRecord");
		// CustomerReply is recognised as a multiple-output type and CustomerRecord is not.
		assertTrue((Boolean) call(helper, "checkMPOXSDType", call(reply, "getXSDType")));
		assertFalse((Boolean) call(helper, "checkMPOXSDType", call(record, "getXSDType")));
		Object[] children = (Object[]) call(reply, "getChildren");
		// The reply's children are its alternative types in order: record, then error.
		assertEquals("CustomerRecord CustomerError", call(children[0], "getDisplayString", true) + " " + call(children[1], "getDisplayString", true));
		// the child is the type's own object, the one that gets the URI and status of its class
		assertSame(record, children[0]);
		assertNull(call(record, "getChildren"));
		// getSubClassName gives the qualified class names of the same alternatives, in the same
		// order.
		assertEquals("[com.example.cics.customer.CustomerRecord, com.example.cics.customer.CustomerError]",
				call(generator, "getSubClassName", call(reply, "getXSDType")).toString());
	}

	@Test
	public void languageCSelectsTheCWriter() throws Exception {
		Object generator = generator("CustomerCService");
		// Project C is created as a Java project. writeToWorkspace must still pick the writer for
		// the service's C language, which the marker text in the output shows.
		call(call(Equinox.load("com.ibm.j2c.migration.utils.J2CProjectCreationHelper"), "instance"), "createProject", "C", "Java", null);
		Object root = call(call(Equinox.load("org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace"), "getRoot");
		call(generator, "writeToWorkspace", call(root, "getProject", "C"));
		assertTrue(read(new File(Equinox.workspace(), "C/com/example/cics/customer/CustomerQuery.java")).contains("Data binding for the C record"));
	}

	@Test
	public void projectNameFromTheHref() throws Exception {
		Object generator = generator("CustomerCService");
		assertEquals("CustomerCProject", call(generator, "getDefaultProjectName"));
		// The project name is the first path segment after platform:/resource/ or after file:/.
		assertEquals("P", call(generator, "getProjectNameFromString", "platform:/resource/P/a/x.wsdl#XSDType:x://y"));
		assertEquals("P", call(generator, "getProjectNameFromString", "file:/P/x.wsdl"));
		// The service without physical formats yields no default project name.
		assertNull(call(generator("CustomerNoFormatService"), "getDefaultProjectName"));
	}

	/** Reads the service WSDL as the command does and returns its J2CMigrationDataBindingGenerator. */
	private static Object generator(String service) throws Exception {
		// initRequiredProperties reads the WSDL; getDataBindingWriter then returns the generator
		// built from it.
		Object transformer = Equinox.load("com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer").getDeclaredConstructor().newInstance();
		call(transformer, "initRequiredProperties", wsdl(service));
		return call(transformer, "getDataBindingWriter");
	}

	/** A TypeDescriptorMap whose type is a proxy to that href, resolved against the schemas. */
	private static Object lookUp(String href, ArrayList schemas) throws Exception {
		// Builds an EMF proxy: an unresolved complex type whose proxy URI is the href.
		// getType(schemas) must resolve it, which is the same resolution the generator relies on.
		Object map = call(Equinox.load("com.ibm.j2c.migration.databinding.physicalrep.J2CPhysicalrepFactory").getField("eINSTANCE").get(null),
				"createTypeDescriptorMap");
		Object proxy = call(Equinox.load("org.eclipse.xsd.XSDFactory").getField("eINSTANCE").get(null), "createXSDComplexTypeDefinition");
		call(proxy, "eSetProxyURI", call(Equinox.load("org.eclipse.emf.common.util.URI"), "createURI", href));
		call(map, "setType", proxy);
		return call(map, "getType", schemas);
	}

	private static String wsdl(String service) throws Exception {
		// File(URI) accepts only file: URIs, so the test resources must lie on disk and not inside
		// a jar.
		return new File(DataBindingOnlyTest.class.getResource("/databinding/" + service + ".wsdl").toURI()).getPath();
	}
}
