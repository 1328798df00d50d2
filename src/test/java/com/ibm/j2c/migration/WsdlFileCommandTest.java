/*
 * Runs the migration application on a CICS ECI service WSDL with command beans and an XML report,
 * then checks the generated interface, proxy bean, command beans, data-binding class and report,
 * and renders the report with the XSL stylesheet written beside it. It then migrates the same
 * options again into output project A. That second run must succeed and leave exactly one extra
 * report, with an r_ prefix, noting that the bean class already exists. The Equinox helper keeps
 * the framework and its workspace between the two calls, and stop() shuts it down once after the
 * class.
 */
package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.read;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * One CICS ECI service WSDL through the J2CMigration application, twice into the same project.
 */
public class WsdlFileCommandTest {
	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	@Test
	public void cicsServiceBecomesInterfaceBeanCommandBeansAndReport() throws Exception {
		// The WSDL is found on the test classpath and turned into a file-system path for the -wsdl
		// option.
		String wsdl = new File(WsdlFileCommandTest.class.getResource("/services/AccountService.wsdl").toURI()).getPath();
		// A fresh directory per run, so the r_*.xml count checked after the second migration sees
		// only this test's reports.
		File dir = Files.createTempDirectory("command").toFile();
		// The report option names a base without extension: the run writes r.xml, and
		// J2CMigration.xsl, into this directory.
		String[] options = { "-wsdl=" + wsdl, "-output=A", "-commandbean", "-report=" + new File(dir, "r") };
		String out = Equinox.migrate(options);
		assertTrue(out, out.contains("Migration completed successfully."));

		File intf = new File(Equinox.workspace(), "A/com/example/cics/account/intf");
		String text = read(new File(intf, "AccountInfo.java"));
		// Both operations must appear, with each spec property parameter (arg-prefixed) after its
		// data input.
		assertTrue(text, text.contains("com.example.cics.account.AccountRecord getAccount(com.example.cics.account.AccountKey key, int argReplyLength);")
				&& text.contains("com.example.cics.account.TransferResult transfer(com.example.cics.account.TransferRequest request, java.lang.String argUserName);"));
		text = read(new File(intf, "AccountInfoProxy.java"));
		// The proxy must hold the JNDI name, the connection factory and interaction spec values,
		// and the wiring of ReplyLength into interactionSpec and UserName into connectionSpec.
		String[] bean = { "JNDI_LOOKUP_NAME = \"eis/AccountService\"", "(\"serverName\", \"CICSB\")", "(\"portNumber\", \"2006\")",
				"(\"functionName\", \"ACCTINQ\")", "(\"commareaLength\", \"64\")", "interactionSpec.setProperty(\"ReplyLength\", String.valueOf(argReplyLength))",
				"connectionSpec.setProperty(\"UserName\", String.valueOf(argUserName))" };
		for (int i = 0; i < bean.length; i++)
			assertTrue(bean[i], text.contains(bean[i]));
		text = read(new File(intf, "GetAccount.java"));
		assertTrue(text, text.contains("output = service.getAccount(key, argReplyLength);"));
		assertTrue(new File(intf, "Transfer.java").exists());
		assertTrue(new File(Equinox.workspace(), "A/com/example/cics/account/AccountKey.java").exists());

		text = read(new File(dir, "r.xml"));
		String[] report = { "<section name=\"AccountService\">", "value=\"eis/AccountService\"", "value=\"ECIResourceAdapter (5.1 : IBM)\"",
				"<item key=\"serverName\" value=\"CICSB\"/>", "<section name=\"AccountInfoProxy\">", "<section name=\"transfer\">",
				"value=\"int (replyLength)\"", "<section name=\"InteractionSpec: com.ibm.connector2.cics.ECIInteractionSpec\">",
				"<item key=\"functionName\" value=\"ACCTXFER\"/>", "Data binding (package com.example.cics.account)", "value=\"Transfer\"" };
		for (int i = 0; i < report.length; i++)
			assertTrue(report[i], text.contains(report[i]));
		StringWriter html = new StringWriter();
		// Transforming r.xml with the shipped stylesheet proves the report and XSL work together.
		TransformerFactory.newInstance().newTransformer(new StreamSource(new File(dir, "J2CMigration.xsl")))
				.transform(new StreamSource(new File(dir, "r.xml")), new StreamResult(html));
		assertTrue(html.toString(), html.toString().contains("ECIResourceAdapter (5.1 : IBM)"));

		// again into the same project: the report is made unique and notes the classes that exist
		out = Equinox.migrate(options);
		assertTrue(out, out.contains("Migration completed successfully."));
		// Exactly one r_*.xml shows that the second report was given a new name instead of
		// replacing r.xml.
		File[] again = dir.listFiles((d, name) -> name.startsWith("r_") && name.endsWith(".xml"));
		assertTrue(again.length == 1);
		text = read(again[0]);
		assertTrue(text, text.contains("The class /A/com/example/cics/account/intf/AccountInfoProxy.java already exists in the project."));
	}
}
