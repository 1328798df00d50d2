package com.ibm.j2c.migration;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * J5: the mistakes the command checks, through the J2CMigration application.
 */
public class J5CommandCheckTest {
	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	@Test
	public void unknownOptionIsReported() throws Exception {
		File dir = Files.createTempDirectory("j5").toFile();
		String report = new File(dir, "r1").getPath();
		String out = Equinox.migrate(new String[] { "-report=" + report, "-bogus" });
		assertTrue(out, out.contains("-bogus"));
		String xml = new String(Files.readAllBytes(new File(report + ".xml").toPath()));
		assertTrue(xml, xml.contains("-bogus") && xml.contains("xml-stylesheet"));
		assertTrue(new File(dir, "J2CMigration.xsl").exists());
	}

	@Test
	public void missingWSDLSourceIsReported() throws Exception {
		File dir = Files.createTempDirectory("j5").toFile();
		String report = new File(dir, "r2").getPath();
		String out = Equinox.migrate(new String[] { "-report=" + report, "-wsdl=" + new File(dir, "nothere.wsdl") });
		String message = Equinox.message("ERROR_WSDL_SOURCE");
		assertTrue(out, out.contains(message));
		String xml = new String(Files.readAllBytes(new File(report + ".xml").toPath()));
		assertTrue(xml, xml.contains(message.replace("<", "&lt;").replace(">", "&gt;")));
	}
}
