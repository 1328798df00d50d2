/*
 * Runs the migration command through Equinox for a WSDL from the test services folder, then reads
 * the workspace to check which projects it made and where the generated classes landed. The EJB
 * test expects the named project, an EAR that lists it and its client project, with the proxy in
 * the project and the data types only in the client. The second test creates X as an EJB project
 * first and checks that a -web migration leaves its type unchanged.
 */
package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.read;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The plug-in's project creators as the command reaches them (-ejb, -web with -output), and a project that
 * exists with another type.
 */
public class ProjectCreatorsTest {
	/**
	 * Resolved against the working directory, so the tests must run from a folder whose parent
	 * holds src.
	 */
	static final File SERVICES = new File("../src/test/resources/services").getAbsoluteFile();

	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	static String migrate(String wsdl, String type, String project) throws Exception {
		// A new temporary directory per call keeps the reports of separate runs apart.
		File report = new File(Files.createTempDirectory("creators").toFile(), "r");
		String out = Equinox.migrate(new String[] { "-wsdl=" + new File(SERVICES, wsdl), type, "-output=" + project, "-report=" + report });
		// The command's output is the failure message, so a failed run shows what it printed.
		assertTrue(out, out.contains("Migration completed successfully."));
		return out;
	}

	@Test
	public void ejbProjectWithItsEarAndClientProject() throws Exception {
		migrate("PhoneBook.wsdl", "-ejb", "E");
		File ws = Equinox.workspace();
		assertTrue(read(new File(ws, "E/.project")).contains("com.ibm.j2c.ui.ejbnature"));
		String ear = read(new File(ws, "EEAR/.project"));
		assertTrue(ear, ear.contains("<project>E</project>") && ear.contains("<project>EClient</project>"));
		assertTrue(new File(ws, "E/com/example/ims/phonebook/PhoneBookProxy.java").exists());
		assertTrue(new File(ws, "EClient/com/example/ims/phonebook/types/PhoneRequest.java").exists());
		assertFalse(new File(ws, "E/com/example/ims/phonebook/types").exists());
	}

	@Test
	public void projectThatExistsKeepsItsType() throws Exception {
		// an EJB project made by the registered EJB creator, then migrated into as a Web one
		Class h = Equinox.load("com.ibm.j2c.migration.utils.J2CProjectCreationHelper");
		// Creates project X as EJB through the helper's shared instance, with a null progress
		// monitor, before any migration touches it.
		h.getMethod("createProject", String.class, String.class, Equinox.load("org.eclipse.core.runtime.IProgressMonitor"))
				.invoke(h.getMethod("instance").invoke(null), "X", "EJB", null);
		migrate("AccountService.wsdl", "-web", "X");
		File ws = Equinox.workspace();
		assertFalse(read(new File(ws, "X/.project")).contains("webnature"));
		// No EAR with a numbered suffix may be created for the project that already exists.
		assertFalse(new File(ws, "XEAR_0").exists());
		assertTrue(new File(ws, "X/com/example/cics/account/intf/AccountInfoProxy.java").exists());
		// Data types go to the client project, as they do for a project the command creates.
		assertTrue(new File(ws, "XClient/com/example/cics/account/AccountKey.java").exists());
		assertFalse(new File(ws, "X/com/example/cics/account/AccountKey.java").exists());
	}
}
