package com.ibm.j2c.migration;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.osgi.framework.wiring.BundleWiring;

/**
 * The migration wizard as the IDE opens it, its page rules, the summary dialog and the saved report.
 * The steps are in MigrationWizardSteps, run on an SWT display of this thread (DISPLAY must name an X server, e.g. Xvfb).
 * The file path runs before the folder path, which adds to the project the file path writes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MigrationWizardTest {
	/**
	 * Loaded once and kept for all tests, so the static display, dialog and SERVICES of the steps
	 * are shared.
	 */
	private static Class steps_;

	/** Runs a step of MigrationWizardSteps, loaded through the plug-in's class loader. */
	static void run(String step) throws Throwable {
		if (steps_ == null) {
			Equinox.load("com.ibm.j2c.migration.MigrationPlugin");
			final ClassLoader plugin = Equinox.bundle("com.ibm.j2c.migration").adapt(BundleWiring.class).getClassLoader();
			ClassLoader loader = new ClassLoader(plugin) {
				protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
					// Only MigrationWizardSteps and its nested and anonymous classes (names
					// starting with its name) are defined here, from the test class path bytes.
					// Every other class comes from the plug-in's loader, so the steps use the
					// plug-in's SWT, JFace and model classes.
					if (!name.startsWith(MigrationWizardSteps.class.getName()))
						return super.loadClass(name, resolve);
					// The lock and findLoadedClass keep a class from being defined twice; a second
					// defineClass of the same name throws LinkageError.
					synchronized (getClassLoadingLock(name)) {
						Class c = findLoadedClass(name);
						if (c != null)
							return c;
						try (InputStream in = MigrationWizardTest.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
							byte[] b = in.readAllBytes();
							return defineClass(name, b, 0, b.length);
						} catch (Exception e) {
							throw new ClassNotFoundException(name, e);
						}
					}
				}
			};
			// Must be set before loadClass below, because the steps read it in their static
			// initializer.
			System.setProperty("j2c.services", new File(MigrationWizardTest.class.getResource("/services/PhoneBook.wsdl").toURI()).getParent());
			steps_ = loader.loadClass(MigrationWizardSteps.class.getName());
		}
		try {
			steps_.getMethod(step).invoke(null);
		} catch (InvocationTargetException e) {
			// Rethrows the step's own error, so a failed check fails the test as an
			// AssertionError.
			throw e.getCause();
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		Equinox.stop();
	}

	/** File: intro page and "do not show again", default project, names, command-bean methods, summary, Finish. */
	@Test
	public void filePath() throws Throwable {
		run("filePath");
	}

	/** A WSDL without services, a project that isn't there: their errors, and Next stays off. */
	@Test
	public void wsdlPageRules() throws Throwable {
		run("wsdlPageRules");
	}

	/** Folder: both services listed, one project per service, Finish writes each into its project. */
	@Test
	public void folderPath() throws Throwable {
		run("folderPath");
	}

	/** No service selected, an empty project name, a project of another type. */
	@Test
	public void folderPageRules() throws Throwable {
		run("folderPageRules");
	}

	/** A failing service opens the summary dialog; tree and problems follow each other; save writes the report
	 *  and its XSL; the job's details action opens the dialog again. */
	@Test
	public void failedServiceSummary() throws Throwable {
		run("failedServiceSummary");
	}
}
