/*
 * Runs folder and batch migrations through the J2CMigration application, each on a fresh temporary
 * copy of the sample WSDLs. It checks the generated files in the workspace of the shared Equinox
 * runtime, and the XML report. Two tests instead call J2CCommandProperties and J2CMigration
 * directly by reflection. All tests of the class share the one runtime and workspace that Equinox
 * starts.
 */
package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.call;
import static com.ibm.j2c.migration.Equinox.field;
import static com.ibm.j2c.migration.Equinox.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * A folder of WSDLs and a batch file through the J2CMigration application, and the rules they rest
 * on: the batch keys J2CCommandProperties reads and the project type taken from an option's prefix.
 */
public class FolderBatchTest {
	/**
	 * The path is relative to the working directory, whose parent must hold src/test/resources.
	 */
	static final File SERVICES = new File("../src/test/resources/services").getAbsoluteFile();

	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	/** A folder with the CICS service in cics/, the IMS one in ims/ and a WSDL that is no service on top. */
	static File serviceFolder() throws Exception {
		File dir = Files.createTempDirectory("services").toFile();
		// Each pair is a file name and a subfolder. "." places a second copy of the interface WSDL
		// at the top; that copy holds no service.
		String[][] files = { { "AccountService", "cics" }, { "AccountBinding", "cics" }, { "AccountInterface", "cics" },
				{ "PhoneBook", "ims" }, { "AccountInterface", "." } };
		for (int i = 0; i < files.length; i++) {
			File to = new File(dir, files[i][1] + "/" + files[i][0] + ".wsdl");
			to.getParentFile().mkdirs();
			Files.copy(new File(SERVICES, files[i][0] + ".wsdl").toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return dir;
	}

	static File batch(String text) throws Exception {
		// Each call creates a new file in the system temp directory.
		File f = File.createTempFile("batch", ".txt");
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	@Test
	public void folderMigratesEachServiceIntoItsDefaultProject() throws Exception {
		File dir = serviceFolder();
		// Without -output each service goes into its own default project, and the non-service WSDL
		// at the top does not stop the run from succeeding.
		String out = Equinox.migrate(new String[] { "-wsdl=" + dir, "-report=" + dir + "/r" });
		assertTrue(out, out.contains("Migration completed successfully."));
		File ws = Equinox.workspace();
		assertTrue(new File(ws, "AccountProject/com/example/cics/account/intf/AccountInfoProxy.java").exists());
		assertTrue(new File(ws, "AccountProject/com/example/cics/account/AccountKey.java").exists());
		assertTrue(new File(ws, "PhoneBookProject/com/example/ims/phonebook/PhoneBookProxy.java").exists());
		String xml = read(new File(dir, "r.xml"));
		assertTrue(xml, xml.contains("<section name=\"AccountService\">") && xml.contains("<section name=\"PhoneBookService\">"));
	}

	/** Into one project, a service whose transform fails (a connection spec property bound to a structured part) fails the migration. */
	@Test
	public void folderIntoOneProjectReportsAFailedService() throws Exception {
		File dir = serviceFolder();
		File binding = new File(dir, "cics/AccountBinding.wsdl");
		// Binds the connection spec property to the structured request part instead of userName,
		// which makes the account service's transform fail with a class cast.
		Files.write(binding.toPath(), read(binding).replace("part=\"userName\"", "part=\"request\"").getBytes("UTF-8"));
		// -output=F puts every service into one project F, and the one failing service turns the
		// whole run into an error.
		String out = Equinox.migrate(new String[] { "-wsdl=" + dir, "-output=F", "-report=" + dir + "/r" });
		assertFalse(out, out.contains("Migration completed successfully."));
		assertTrue(out, out.contains(Equinox.message("MIGRATION_CMD_STATUS_ERROR")) && out.contains("DataDefinitionParameterImpl cannot be cast"));
	}

	@Test
	public void batchFileMigratesTheFolderIntoOneWebProject() throws Exception {
		File dir = serviceFolder();
		// The batch keys mirror the options: a single Web project Q with command beans. The
		// leading # line is a comment.
		File b = batch("# all services of a folder into the Web project Q\nWSDL=" + dir + "\nOUTPUTPROJECT=Q\n"
				+ "OUTPUTPROJECTTYPE=web\nCOMMANDBEAN=true\nREPORT=" + dir + "/batch\n");
		String out = Equinox.migrate(new String[] { "-file=" + b });
		assertTrue(out, out.contains("Migration completed successfully."));
		File q = new File(Equinox.workspace(), "Q");
		assertTrue(read(new File(q, ".project")).contains("com.ibm.j2c.ui.webnature"));
		// Making a Web project also makes the project QEAR, which lists Q as its module.
		assertTrue(read(new File(q, "../QEAR/.project")).contains("<project>Q</project>"));
		assertTrue(new File(q, "com/example/cics/account/intf/AccountInfoProxy.java").exists());
		assertTrue(new File(q, "com/example/ims/phonebook/types/PhoneRequest.java").exists());
		// RunPhoneBook is the command bean that COMMANDBEAN=true asks for.
		assertTrue(new File(q, "com/example/ims/phonebook/RunPhoneBook.java").exists());
		String xml = read(new File(dir, "batch.xml"));
		assertTrue(xml, xml.contains("<section name=\"AccountService\">") && xml.contains("<section name=\"PhoneBookService\">"));
	}

	@Test
	public void batchKeysCommentsAndTheEmptyLineThatEndsTheFile() throws Exception {
		Class c = Equinox.load("com.ibm.j2c.migration.command.J2CCommandProperties");
		Object props = c.getDeclaredConstructor().newInstance();
		// The # line does not end the reading, and the bare DEBUG key turns debug on. The empty
		// line ends the file, so REPORT=late is never read and getReport stays rep.
		File b = batch("# a comment does not end the file\nWSDL=/x/y.wsdl\nCOMMANDBEAN=true\nDATABINDINGONLY=true\n"
				+ "OUTPUTPROJECT=Proj\nOUTPUTPROJECTTYPE=ejb\nREPORT=rep\nDEBUG\n\nREPORT=late\n");
		assertTrue((Boolean) call(call(props, "process", b.getPath()), "isOK"));
		assertEquals("/x/y.wsdl", call(props, "getWSDLSource"));
		assertEquals(Boolean.TRUE, call(props, "isCmdBean"));
		assertEquals(Boolean.TRUE, call(props, "isDataBindingOnly"));
		assertEquals("Proj", call(props, "getOutputProject"));
		assertEquals("ejb", call(props, "getOutputProjectType"));
		assertEquals("rep", call(props, "getReport"));
		assertEquals(Boolean.TRUE, call(props, "isDebug"));
		// A batch file that does not exist gives a status that is not OK.
		assertFalse((Boolean) call(call(props, "process", "/no/such/batch"), "isOK"));
		// the command reads the batch file through the last instance made: leave a clean one for the other tests
		c.getDeclaredConstructor().newInstance();
	}

	@Test
	public void projectTypeIsTakenFromThePrefix() throws Exception {
		// Each pair is an option, or a batch project type, with the type J2CMigration should
		// record. Web, EJB and Java are matched by prefix in any case. An option with no known
		// prefix, such as -trace, leaves Java. Batch values such as EJBModule and Webby follow the
		// same rule.
		String[][] cases = { { "-WebModule", "Web" }, { "-ejbproject", "EJB" }, { "-JAVA", "Java" }, { "-trace", "Java" },
				{ "-file=" + batch("OUTPUTPROJECTTYPE=EJBModule\n"), "EJB" }, { "-file=" + batch("OUTPUTPROJECTTYPE=Webby\n"), "Web" } };
		Class c = Equinox.load("com.ibm.j2c.migration.command.J2CMigration");
		for (int i = 0; i < cases.length; i++) {
			// A new command for each case, so OutputProjectType_ starts fresh.
			Object command = c.getDeclaredConstructor().newInstance();
			Object status = call(command, "processOptions", (Object) new String[] { cases[i][0] });
			assertTrue(cases[i][0], (Boolean) call(status, "isOK"));
			assertEquals(cases[i][0], cases[i][1], field(command, "OutputProjectType_"));
		}
	}
}
