package com.ibm.j2c.migration;

import static com.ibm.j2c.migration.Equinox.call;
import static com.ibm.j2c.migration.Equinox.field;
import static com.ibm.j2c.migration.Equinox.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The data-binding migration wizard as File > New > Other > J2C creates it (from the plug-in's newWizards
 * extension), in a WizardDialog; the WSDL file and project set in its page's editors, Finish pressed.
 * Needs a display (DISPLAY, e.g. Xvfb). SWT and JFace are the runtime's, so all calls go by reflection.
 */
public class DataBindingWizardTest {
	/**
	 * Shared with the helper methods; it is disposed only after the test, once the runtime has
	 * created it.
	 */
	static Object display;

	@AfterClass
	public static void stop() throws Exception {
		if (display != null)
			call(display, "dispose");
		Equinox.stop();
	}

	@Test
	public void finishWritesDataBindingsOrShowsTheError() throws Exception {
		// The runtime must be started first, because the SWT classes come from it. getDefault
		// creates the display on this thread.
		Equinox.start();
		display = call(Equinox.load("org.eclipse.swt.widgets.Display"), "getDefault");
		// Shop is created here so that it can be chosen as the project later.
		call(Equinox.load("com.ibm.j2c.migration.projectcreators.JavaProjectCreator").getDeclaredConstructor().newInstance(), "execute", "Shop", null);
		Object wizard = null;
		Object[] elements = (Object[]) call(call(Equinox.load("org.eclipse.core.runtime.Platform"), "getExtensionRegistry"), "getConfigurationElementsFor", "org.eclipse.ui.newWizards");
		for (int i = 0; i < elements.length; i++) {
			// The last matching contribution wins. If there is none, wizard stays null and init
			// fails.
			if ("com.ibm.j2c.migration.wizards.DataBindingMigrationWizard".equals(call(elements[i], "getAttribute", "class")))
				wizard = call(elements[i], "createExecutableExtension", "class");
		}
		call(wizard, "init", null, null);
		// Takes the first public constructor and passes it a null parent shell and the wizard.
		Constructor c = Equinox.load("org.eclipse.jface.wizard.WizardDialog").getConstructors()[0];
		Object dialog = c.newInstance(new Object[] { null, wizard });
		// Without this, open would block the test until the dialog closes.
		call(dialog, "setBlockOnOpen", false);
		call(dialog, "open");
		// The page's editors: index 0 is the WSDL file, index 1 the project.
		List widgets = (List) field(field(wizard, "migPage_"), "widgets_");
		Object file = widgets.get(0), project = widgets.get(1);
		// The parent of the resource folder, so that both databinding/ and services/ are reachable
		// from it.
		String res = new File(DataBindingWizardTest.class.getResource("/databinding").toURI()).getParent();
		// Nothing has been chosen yet.
		assertFalse(canFinish(wizard));

		// a service WSDL whose binding is in an imported file: no bindings of its own
		call(file, "setWidgetValue", res + "/databinding/CustomerService.wsdl");
		assertFalse(canFinish(wizard)); // its default project CustomerProject does not exist
		call(project, "setWidgetValue", "Shop");
		assertTrue(canFinish(wizard));
		String title = message("ERROR_TITLE") + "|";
		assertEquals(title + message("ERROR_NOT_DATA_BINDING"), finishWithError(dialog));

		// a binding without physical formats: the generator's error
		call(file, "setWidgetValue", res + "/databinding/CustomerNoFormatAll.wsdl");
		assertEquals(title + message("ERROR_TYPEMAPPING_ERROR"), finishWithError(dialog));

		// a WSDL holding service, binding and physical formats
		call(file, "setWidgetValue", res + "/services/PhoneBook.wsdl");
		assertFalse(canFinish(wizard)); // default project PhoneBookProject does not exist
		call(project, "setWidgetValue", "Shop");
		call(dialog, "finishPressed");
		// The shell is null once the wizard has closed.
		assertEquals(null, call(dialog, "getShell")); // closed
		File pkg = new File(Equinox.workspace(), "Shop/com/example/ims/phonebook/types");
		assertTrue(new File(pkg, "PhoneRequest.java").isFile() && new File(pkg, "PhoneReply.java").isFile());
	}

	static boolean canFinish(Object wizard) throws Exception {
		while ((Boolean) call(display, "readAndDispatch"));
		return (Boolean) call(wizard, "canFinish");
	}

	/** Presses Finish; closes the dialog it opens over the wizard and returns its title and message. */
	static String finishWithError(final Object dialog) throws Exception {
		// The wizard's own shell, used to tell the error dialog apart from it.
		final Object wizardShell = call(dialog, "getShell");
		final List texts = new ArrayList();
		// Polls every 200 ms, up to 50 tries (about 10 s), for another visible shell.
		// finishPressed blocks while the dialog runs its event loop, and that loop runs these
		// timers.
		call(display, "timerExec", 200, new Runnable() {
			int tries = 50;

			public void run() {
				try {
					Object[] shells = (Object[]) call(display, "getShells");
					for (int i = 0; i < shells.length; i++) {
						if (shells[i] != wizardShell && (Boolean) call(shells[i], "isVisible")) {
							texts.add(call(shells[i], "getText"));
							labels(shells[i], texts);
							call(shells[i], "close");
							return;
						}
					}
					if (--tries > 0)
						call(display, "timerExec", 200, this);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		call(dialog, "finishPressed");
		// The title comes first, then every non-empty label, joined by "|". The result is empty if
		// no dialog appeared.
		return String.join("|", texts);
	}

	static void labels(Object control, List texts) throws Exception {
		// The class name is compared exactly, so subclasses of Label are not read; empty labels
		// are skipped.
		if (control.getClass().getName().equals("org.eclipse.swt.widgets.Label") && !"".equals(call(control, "getText")))
			texts.add(call(control, "getText"));
		if (Equinox.load("org.eclipse.swt.widgets.Composite").isInstance(control)) {
			Object[] children = (Object[]) call(control, "getChildren");
			for (int i = 0; i < children.length; i++)
				labels(children[i], texts);
		}
	}
}
