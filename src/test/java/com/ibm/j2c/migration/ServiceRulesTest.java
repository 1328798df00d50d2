package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.call;
import static com.ibm.j2c.migration.Equinox.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The rules the migration of one service rests on, run on the plug-in's own classes (through reflection, or
 * the application) with copies of the service WSDL files changed where a rule needs it.
 */
public class ServiceRulesTest {
	private static File dir_;

	/**
	 * The registry holds, besides IBM's CICS ECI and IMS adapters, adapters that differ from them in one value each:
	 * the IMS ones before the IMS adapter (the first match is taken), the CICS ones after the CICS adapter (the last).
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		Bundle ui = Equinox.bundle("com.ibm.j2c.ui");
		Object registry = call(call(ui.loadClass("com.ibm.adapter.j2ca.api.RegistryFactory"), "getFactory"), "getAPIResourceAdapterRegistry");
		register(ui, registry, "ims", "vendorName", "Acme");
		register(ui, registry, "ims", "specVersion", "1.5");
		register(ui, registry, "ims", "eisType", "DB2");
		// Unchanged copies: the IMS one after its variants, the CICS ECI one before its variants.
		register(ui, registry, "ims", null, null);
		register(ui, registry, "cicseci", null, null);
		register(ui, registry, "cicseci", "displayName", "CICS ECI");
		register(ui, registry, "cicseci", "vendorName", "Acme");
		register(ui, registry, "cicseci", "specVersion", "1.5");

		dir_ = Files.createTempDirectory("rules").toFile();
		// Copied unchanged, so the changed files beside it find the interface they import.
		copy("AccountInterface.wsdl", "AccountInterface.wsdl", new String[0]);
		// The port's JNDI name is dropped, and userName (an MCF property) and bogus (not one) are
		// added.
		copy("AccountService.wsdl", "AccountService.wsdl", new String[] { "JNDILookupName=\"eis/AccountService\"", "userName=\"OPS\" bogus=\"x\"" });
		// The first operation gets a replyLength that an input part also sets, and a password. The
		// ACCTXFER operation loses all its values, and a part's binding is renamed to Bogus, which
		// names no spec property.
		copy("AccountBinding.wsdl", "AccountBinding.wsdl", new String[] {
				"commareaLength=\"120\"/>", "commareaLength=\"120\" replyLength=\"80\" password=\"pw\"/>",
				"<cicseci:operation functionName=\"ACCTXFER\" commareaLength=\"64\" interactionVerb=\"1\"/>", "<cicseci:operation/>",
				"propertyName=\"UserName\"", "propertyName=\"Bogus\"" });
		// The CICS ECI namespace and address become SOAP ones, so the service has no CICS ECI or
		// IMS port.
		copy("AccountService.wsdl", "Soap.wsdl", new String[] { "xmlns:cicseci=\"http://schemas.xmlsoap.org/wsdl/cicseci/\"",
				"xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"", "<cicseci:address", "<soap:address location=\"http://x\"" });
		// the types in the namespace of the interface, an operation named after a type, one after the port type
		copy("PhoneBook.wsdl", "Clash.wsdl", new String[] { "http://ims.example.com/phonebook/types/", "http://ims.example.com/phonebook/",
				"deleteEntry", "phoneRequest", "runPhoneBook", "phoneBook" });
	}

	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	/** Registers the adapter of the data file stubs/data/NAME.properties, with KEY set to VALUE (its version too). */
	static void register(Bundle ui, Object registry, String name, String key, String value) throws Exception {
		Properties values = new Properties();
		try (InputStream in = ui.getResource("data/" + name + ".properties").openStream()) {
			values.load(in);
		}
		if (key != null) {
			values.setProperty(key, value);
			values.setProperty("version", value);
		}
		Class descriptor = ui.loadClass("com.ibm.adapter.j2ca.api.ResourceAdapterDescriptor");
		call(registry, "addResourceAdapter", descriptor.getConstructor(Properties.class).newInstance(values));
	}

	/** Copies services/NAME to TARGET in the temporary folder, replacing each even entry of CHANGES by the next. */
	static void copy(String name, String target, String[] changes) throws Exception {
		String text = read(new File(ServiceRulesTest.class.getResource("/services/" + name).toURI()));
		// Changes come in pairs, so an odd count runs past the end. Each target must occur, so a
		// change that no longer matches fails instead of leaving the copy as it was; every
		// occurrence is replaced.
		for (int i = 0; i < changes.length; i += 2) {
			assertTrue(changes[i], text.contains(changes[i]));
			text = text.replace(changes[i], changes[i + 1]);
		}
		Files.write(new File(dir_, target).toPath(), text.getBytes("UTF-8"));
	}

	/** Reads the WSDL into a WSDLtoJ2CBeanTransformer and transforms it for project R; returns the transformer. */
	static Object transform(File wsdl, boolean commandBeans, String message) throws Exception {
		Object transformer = Equinox.load("com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer").getDeclaredConstructor().newInstance();
		call(transformer, "setCommandBeansInformationRequired", Boolean.valueOf(commandBeans));
		assertTrue((Boolean)call(call(transformer, "initRequiredProperties", wsdl.getPath()), "isOK"));
		Object workspace = call(Equinox.bundle("org.eclipse.core.resources").loadClass("org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace");
		// getProject returns a handle whether or not R exists.
		Object status = call(transformer, "transformWSDL", call(call(workspace, "getRoot"), "getProject", "R"));
		// The status message is compared exactly.
		assertEquals(message, call(status, "getMessage"));
		return transformer;
	}

	static File service(String name) throws Exception {
		return new File(ServiceRulesTest.class.getResource("/services/" + name).toURI());
	}

	static Object connection(Object transformer) throws Exception {
		return call(call(transformer, "getServiceObject"), "getConnection");
	}

	/** The adapter is looked up by the port type's display name, vendor and version; the JNDI name is the WSDL's, else package, service and port. */
	@Test
	public void adapterAndJndiNameOfTheService() throws Exception {
		String ok = "The WSDL service was read successfully.";
		Object account = connection(transform(service("AccountService.wsdl"), false, ok));
		Object cics = call(call(call(account, "getResourceAdapter"), "getResourceAdapter"), "getConnector");
		// Each variant also carries its changed value as version, so a variant taken instead of
		// the real ECI adapter would show another version than 5.1.
		assertEquals("ECIResourceAdapter 5.1", call(cics, "getDisplayName") + " " + call(cics, "getVersion"));
		assertEquals("eis/AccountService", call(call(account, "getJNDI"), "getName"));
		Object phoneBook = connection(transform(service("PhoneBook.wsdl"), false, ok));
		assertEquals("9.1.0.1", call(call(call(call(phoneBook, "getResourceAdapter"), "getResourceAdapter"), "getConnector"), "getVersion"));
		// With no JNDI name in the WSDL, the name is the package path, then the service, then the
		// port.
		assertEquals("com/example/ims/phonebook/PhoneBookService/PhoneBookIMSPort", call(call(phoneBook, "getJNDI"), "getName"));
		transform(new File(dir_, "Soap.wsdl"), false, "The WSDL service has no CICS ECI or IMS port, so its resource adapter type is unknown.");
	}

	@Test
	public void wsdlAttributesBecomeMcfAndSpecProperties() throws Exception {
		File report = new File(dir_, "m");
		// With no project type given, the migration writes into project M.
		String out = Equinox.migrate(new String[] { "-wsdl=" + new File(dir_, "AccountService.wsdl"), "-output=M", "-report=" + report });
		assertTrue(out, out.contains("Migration completed successfully."));
		String bean = read(new File(Equinox.workspace(), "M/com/example/cics/account/intf/AccountInfoProxy.java"));
		// port attributes that name MCF properties set them, others are dropped
		assertTrue(bean, bean.contains("managedConnectionFactory.setProperty(\"serverName\", \"CICSB\");")
				&& bean.contains("managedConnectionFactory.setProperty(\"userName\", \"OPS\");") && !bean.contains("bogus"));
		// operation attributes set the interaction spec, except one that an input part sets; a part bound to no spec property is no parameter
		assertTrue(bean, bean.contains("interactionSpec.setProperty(\"functionName\", \"ACCTINQ\");")
				&& bean.contains("interactionSpec.setProperty(\"ReplyLength\", String.valueOf(argReplyLength));") && !bean.contains("\"80\""));
		assertTrue(bean, bean.contains("transfer(com.example.cics.account.TransferRequest request) {"));
		String xml = read(new File(report.getPath() + ".xml"));
		assertTrue(xml, xml.contains("<item key=\"userName\" value=\"OPS\"/>") && !xml.contains("bogus"));
		assertTrue(xml, xml.contains("The property ReplyLength is set from an input part, so the value of replyLength set on the operation is not used."));
		// operation attributes also set the connection spec
		assertTrue(xml, xml.contains("<item key=\"password\" value=\"pw\"/>"));
		// both methods show their interaction spec, also the one without values
		assertEquals(xml, 3, xml.split("<section name=\"InteractionSpec: com.ibm.connector2.cics.ECIInteractionSpec\">").length);
	}

	@Test
	public void commandBeansNamedLikeADataBindingOrTheInterfaceGetCB() throws Exception {
		Object transformer = transform(new File(dir_, "Clash.wsdl"), true, "The WSDL service was read successfully.");
		Vector transformers = new Vector();
		transformers.add(transformer);
		// validateFiles renames clashing command beans: phoneRequest, named after a data type,
		// becomes PhoneRequestCB, and phoneBook, named after the interface, becomes PhoneBookCB.
		call(call(Equinox.load("com.ibm.j2c.migration.utils.J2CMigrationUtils"), "getInstance"), "validateFiles", transformers);
		Set names = new HashSet();
		for (Iterator i = ((Vector)call(transformer, "getCommandBeanInfos")).iterator(); i.hasNext();)
			names.add(call(i.next(), "getClassName"));
		// Two distinct names: the renamed beans clash neither with each other nor with the other
		// classes.
		assertEquals(names.toString(), 2, names.size());
		assertTrue(names.toString(), names.contains("com.example.ims.phonebook.PhoneRequestCB") && names.contains("com.example.ims.phonebook.PhoneBookCB"));
	}

	/** Removing a status nested in multi-statuses takes it out of the object's status tree. */
	@Test
	public void nestedStatusIsRemoved() throws Exception {
		Class status = Equinox.load("org.eclipse.core.runtime.Status"), multi = Equinox.load("org.eclipse.core.runtime.MultiStatus");
		Object gone = status.getConstructor(int.class, String.class, String.class).newInstance(Integer.valueOf(IStatus.WARNING), "p", "gone");
		Object kept = status.getConstructor(int.class, String.class, String.class).newInstance(Integer.valueOf(IStatus.WARNING), "p", "kept");
		Object outer = multi.getConstructor(String.class, int.class, String.class, Throwable.class).newInstance("p", Integer.valueOf(IStatus.OK), "", null);
		Object inner = multi.getConstructor(String.class, int.class, String.class, Throwable.class).newInstance("p", Integer.valueOf(IStatus.OK), "", null);
		call(inner, "add", gone);
		call(inner, "add", kept);
		call(outer, "add", inner);
		// The same status kept sits both inside inner and directly in outer.
		call(outer, "add", kept);
		Object mbo = Equinox.load("com.ibm.j2c.migration.model.MigrationBaseObject").getDeclaredConstructor().newInstance();
		call(mbo, "setStatus", outer, Boolean.FALSE);
		mbo.getClass().getMethod("removeStatus", Equinox.load("org.eclipse.core.runtime.IStatus"), boolean.class).invoke(mbo, gone, Boolean.FALSE);
		Object[] children = (Object[]) call(call(mbo, "getStatus", Boolean.FALSE), "getChildren");
		// outer keeps inner and kept; inner keeps only kept.
		assertEquals(2, children.length);
		assertEquals(Arrays.asList(kept), Arrays.asList((Object[]) call(children[0], "getChildren")));
	}

	/** A property's type is found in a nested group, also when a later sibling group lacks it; the report gives each nested group its section. */
	@Test
	public void nestedPropertyGroups() throws Exception {
		Bundle ui = Equinox.bundle("com.ibm.j2c.ui");
		Class group = ui.loadClass("com.ibm.propertygroup.spi.BasePropertyGroup");
		Class property = ui.loadClass("com.ibm.propertygroup.spi.BaseSingleValuedProperty");
		Object root = group.getConstructor(String.class, String.class, String.class).newInstance("Root", "Root", null);
		String[] names = { "Spec", "functionName", "Other", "other" };
		for (int i = 0; i < names.length; i += 2) {
			Object sub = group.getConstructor(String.class, String.class, String.class).newInstance(names[i], names[i], null);
			// Each property is created inside its sub-group: functionName in Spec, other in Other,
			// both of type Integer and set to "7".
			Object value = property.getConstructor(String.class, String.class, String.class, Class.class, group).newInstance(names[i + 1], names[i + 1], null, Integer.class, sub);
			call(value, "setValueAsString", "7");
			call(root, "addProperty", sub);
		}
		Object utils = call(Equinox.load("com.ibm.j2c.migration.utils.J2CMigrationUtils"), "getInstance");
		// FunctionName differs in case from functionName, yet the property is found in Spec
		// although the later group Other lacks it; an Integer property reports int.
		assertEquals(int.class, call(utils, "getSimplePropertyType", "FunctionName", root));
		Object settings = Equinox.load("org.eclipse.jface.dialogs.DialogSettings").getConstructor(String.class).newInstance("Migration");
		// Each nested group gets a section named after it, holding its values as strings.
		call(Equinox.load("com.ibm.j2c.migration.store.J2CMigrationStore"), "writePropertyGroup", settings, root);
		assertEquals("7", call(call(settings, "getSection", "Spec"), "get", "functionName"));
		assertEquals("7", call(call(settings, "getSection", "Other"), "get", "other"));
	}
}
