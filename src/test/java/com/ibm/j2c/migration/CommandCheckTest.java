/*
 * Runs the migration command through Equinox with faulty options and checks each error twice: in
 * the captured console text, and in the XML report named by -report. That report must carry an
 * xml-stylesheet instruction and leave J2CMigration.xsl beside it.
 */
package com.ibm.j2c.migration;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The mistakes the command checks, through the J2CMigration application.
 */
public class CommandCheckTest {
	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	/** An unknown option, a batch file that isn't there, a bad output type in a batch file: the error on the console and in the report. */
	@Test
	public void optionMistakesAreReported() throws Exception {
		File dir = Files.createTempDirectory("checks").toFile();
		File missing = new File(dir, "nothere.txt");
		File batch = new File(dir, "batch.txt");
		// The batch file names an existing WSDL folder and its own report r3 but asks for project
		// type cobol, so the third case expects ERROR_OPTION_INVALID with cobol as its argument.
		Files.write(batch.toPath(), ("WSDL=" + dir + "\nOUTPUTPROJECTTYPE=cobol\nREPORT=" + dir + "/r3\n").getBytes());
		String[][] cases = { { "-bogus", "ERROR_OPTION_INVALID", "-bogus", "r1" },
				{ "-file=" + missing, "MIGRATION_ERR_FILE_NOT_FOUND", missing.getPath(), "r2" },
				{ "-file=" + batch, "ERROR_OPTION_INVALID", "cobol", "r3" } };
		for (int i = 0; i < cases.length; i++) {
			// -report comes before the faulty option so that each case still gets its own report
			// rN.
			String out = Equinox.migrate(new String[] { "-report=" + dir + "/" + cases[i][3], cases[i][0] });
			// The template holds {0} for the offending value, filled here by plain text
			// replacement.
			String message = Equinox.message(cases[i][1]).replace("{0}", cases[i][2]);
			assertTrue(out, out.contains(message));
			String xml = Equinox.read(new File(dir, cases[i][3] + ".xml"));
			assertTrue(xml, xml.contains(message) && xml.contains("xml-stylesheet"));
		}
		assertTrue(new File(dir, "J2CMigration.xsl").exists());
	}

	@Test
	public void missingWSDLSourceIsReported() throws Exception {
		File dir = Files.createTempDirectory("checks").toFile();
		String report = new File(dir, "r2").getPath();
		String out = Equinox.migrate(new String[] { "-report=" + report, "-wsdl=" + new File(dir, "nothere.wsdl") });
		String message = Equinox.message("ERROR_WSDL_SOURCE");
		assertTrue(out, out.contains(message));
		String xml = new String(Files.readAllBytes(new File(report + ".xml").toPath()));
		// In the XML report the message's angle brackets appear as entities, so the expected text
		// is escaped the same way before searching.
		assertTrue(xml, xml.contains(message.replace("<", "&lt;").replace(">", "&gt;")));
	}
}
