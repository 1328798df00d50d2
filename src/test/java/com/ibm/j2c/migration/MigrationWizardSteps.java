/*
 * Works the migration wizard through real SWT widgets in the test runtime. open builds the wizard
 * from its newWizards extension inside a non-blocking WizardDialog kept in the static dialog;
 * next, press and finish move it by invoking the dialog's own button handlers. Fields are set
 * through the pages' PropertyUIWidget lists, and buttons are found by their resource label, so
 * checks follow the plug-in's own texts. Dialogs that open during Finish are handled by timer
 * runnables, which report back through the static failure field.
 */
package com.ibm.j2c.migration;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.progress.IProgressConstants;

import com.ibm.j2c.migration.model.ProjectInfo;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;
import com.ibm.j2c.migration.utils.MigrationSummaryViewer;
import com.ibm.j2c.migration.wizards.DiagramOptionalPage;
import com.ibm.j2c.migration.wizards.MigrationWizardPage;
import com.ibm.j2c.migration.wizards.MultipleProjectsConfigurationPage;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

/**
 * The steps of MigrationWizardTest: opens the migration wizard in a WizardDialog and works its pages as a user does
 * (fields, check boxes, buttons, Next, Finish). MigrationWizardTest loads this class through the plug-in's class loader,
 * so that it shares the runtime's SWT and JFace. A failed check throws an AssertionError.
 */
public class MigrationWizardSteps {
	static final Display display = Display.getDefault();
	/**
	 * Folder of the sample service WSDLs, passed as a system property; every WSDL path in the
	 * steps is built from it.
	 */
	static final String SERVICES = System.getProperty("j2c.services");
	static WizardDialog dialog;
	/**
	 * Set to an expected complaint before a dialog is awaited. The timer runnable clears it once
	 * the dialog is found, or replaces it with the exception thrown by its checks.
	 */
	static String failure;

	static void check(boolean ok, Object what) {
		if (!ok)
			throw new AssertionError(String.valueOf(what));
	}

	static String res(String key) {
		return MigrationPlugin.getResourceString(key);
	}

	static Object field(Object o, String name) throws Exception {
		// Walks up from the runtime class so that private fields declared in a page's superclass
		// are found; NoSuchFieldException is rethrown only once Object has been searched.
		for (Class c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c == Object.class)
					throw e;
			}
		}
	}

	static IWizardPage page() {
		return dialog.getCurrentPage();
	}

	/**
	 * Opens the wizard as File > New does (created from its newWizards extension, then init); skipIntro passes the intro page if it shows.
	 * Each page change checks that the page left no disposed cursor on the shell.
	 */
	static IWizardPage open(boolean skipIntro) throws Exception {
		INewWizard wizard = null;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards");
		for (int i = 0; i < elements.length; i++) {
			if ("com.ibm.j2c.migration.wizards.MigrationWizard".equals(elements[i].getAttribute("id")))
				wizard = (INewWizard) elements[i].createExecutableExtension("class");
		}
		wizard.init(null, null);
		// Each page change first checks the shell's cursor, so a page that leaves a disposed
		// cursor behind fails with its own name in the message.
		dialog = new WizardDialog(null, wizard) {
			public void showPage(IWizardPage page) {
				Cursor cursor = getShell().getCursor();
				check(cursor == null || !cursor.isDisposed(), getCurrentPage().getName() + " left a disposed cursor on the shell");
				super.showPage(page);
			}
		};
		// A non-blocking open returns at once, so the steps drive the dialog and pump events
		// themselves.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// With skipIntro, the optional diagram page is passed with Next whenever it is the first
		// page shown.
		return skipIntro && page() instanceof DiagramOptionalPage ? next() : page();
	}

	static IWizardPage press(String button) throws Exception {
		// nextPressed and finishPressed are not public in WizardDialog, so they are invoked
		// reflectively, as the buttons would invoke them.
		Method m = WizardDialog.class.getDeclaredMethod(button);
		m.setAccessible(true);
		m.invoke(dialog);
		// Returns null once the dialog has closed and its shell is gone; otherwise it returns the
		// page now showing.
		return dialog.getShell() == null ? null : page();
	}

	static IWizardPage next() throws Exception {
		// The failure text carries the page's error message, to show why Next is off.
		check(page().canFlipToNextPage(), "Next is off on " + page().getName() + ": " + page().getErrorMessage());
		return press("nextPressed");
	}

	/** Presses Finish and waits for the migration job; returns it when it is done. */
	static Job finish() throws Exception {
		final Job[] job = new Job[1];
		JobChangeAdapter done = new JobChangeAdapter() {
			public void done(IJobChangeEvent event) {
				// Only jobs whose name starts with the wizard title count; other jobs that end
				// meanwhile are ignored.
				if (event.getJob().getName().startsWith(res("MIGRATION_WIZARD_TITLE")))
					job[0] = event.getJob();
			}
		};
		// The listener is registered before Finish, so a job that ends quickly is not missed.
		Job.getJobManager().addJobChangeListener(done);
		check(page().getWizard().canFinish(), "Finish is off");
		press("finishPressed");
		// Pumps UI events for up to 120000 ms, sleeping 20 ms whenever the queue is empty, until
		// the migration job ends. The whenSummaryDialog timers only fire while this loop
		// dispatches events.
		for (long end = System.currentTimeMillis() + 120000; job[0] == null && System.currentTimeMillis() < end; )
			if (!display.readAndDispatch())
				Thread.sleep(20);
		Job.getJobManager().removeJobChangeListener(done);
		// Drains the events still queued once the job is done, so the UI updates they carry run
		// before the checks.
		while (display.readAndDispatch())
			;
		check(job[0] != null, "the migration job did not end");
		return job[0];
	}

	static PropertyUIWidget widget(IWizardPage page, String property) throws Exception {
		// Works on a copy of the page's list, so that adding MigrationWizardPage's second list
		// widgets2_ leaves the page's field unchanged.
		ArrayList widgets = new ArrayList((ArrayList) field(page, "widgets_"));
		if (page instanceof MigrationWizardPage)
			widgets.addAll((ArrayList) field(page, "widgets2_"));
		for (int i = 0; i < widgets.size(); i++) {
			PropertyUIWidget w = (PropertyUIWidget) widgets.get(i);
			if (w.getProperty().getName().equals(property))
				return w;
		}
		throw new AssertionError("no field " + property + " on " + page.getName());
	}

	static void set(IWizardPage page, String property, String value) throws Exception {
		widget(page, property).setWidgetValue(value);
	}

	/** The first control of the type below c (a button: with that text). */
	static Control find(Control c, Class type, String text) {
		// When a text is given, the control is cast to Button, so text matching works only for
		// button types.
		if (type.isInstance(c) && (text == null || text.equals(((Button) c).getText())))
			return c;
		Control[] children = c instanceof Composite ? ((Composite) c).getChildren() : new Control[0];
		for (int i = 0; i < children.length; i++) {
			Control found = find(children[i], type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	static void select(Control c, boolean on) {
		if (c instanceof Button)
			((Button) c).setSelection(on);
		// SWT's setSelection sends no event, so SWT.Selection is fired by hand to run the
		// listeners.
		c.notifyListeners(SWT.Selection, new Event());
	}

	static void click(IWizardPage page, String label, boolean on) {
		select(find(page.getControl(), Button.class, res(label)), on);
	}

	static IProject project(String name) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	static void javaProject(String name) throws Exception {
		// The project is created only when absent, so steps can share projects in the same
		// workspace.
		if (!project(name).exists())
			J2CProjectCreationHelper.instance().createProject(name, "Java", new NullProgressMonitor());
	}

	static void written(String project, String folder, String[] classes) {
		for (int i = 0; i < classes.length; i++)
			check(project(project).getFile(folder + "/" + classes[i] + ".java").exists(), project + " lacks " + classes[i]);
	}

	static MigrationSummaryViewer summary(IWizardPage page) throws Exception {
		return (MigrationSummaryViewer) field(page, "summaryViewer_");
	}

	public static void filePath() throws Exception {
		// Resets the preference so that the intro diagram page shows; ticking its do-not-show box
		// is then expected to hide it for the final open of this step.
		MigrationPlugin.getDefault().getPreferenceStore().setValue("MigrationWizard_DoNotShowFirstPage", false);
		javaProject("PhoneBookProject");
		IWizardPage page = open(false);
		// The intro page's first label carries the topology picture.
		check(((Label) find(page.getControl(), Label.class, null)).getImage() != null, "no topology picture");
		click(page, "MIGRATION_WIZARD_DIAGRAM_O_PAGE_DO_NOT_SHOW", true);
		page = next();
		set(page, "WSDLFile", SERVICES + "/PhoneBook.wsdl");
		// Choosing the WSDL fills Project with the service's default project, which exists because
		// it was created above.
		check("PhoneBookProject".equals(widget(page, "Project").getWidgetValue()), "no default project");
		click(page, "MIGRATION_WIZARDS_LABEL_GENERATE_COMMAND_BEANS", true);
		page = next();
		String names = widget(page, "Package").getWidgetValue() + " " + widget(page, "Interface").getWidgetValue() + " "
				+ widget(page, "Binding").getWidgetValue();
		// Expected defaults for PhoneBook: the package, the interface name and the Proxy binding
		// class.
		check(names.equals("com.example.ims.phonebook PhoneBook PhoneBookProxy"), names);
		page = next();
		Table methods = (Table) find(page.getControl(), Table.class, null);
		// Two operations are listed, with runPhoneBook first.
		check(methods.getItemCount() == 2 && methods.getItem(0).getText(0).equals("runPhoneBook"), "methods");
		page = next();
		// Before Finish, the summary shows one tree item and an empty log; the log text is the
		// failure message otherwise.
		check(summary(page).getSummaryViewer().getTree().getItemCount() == 1 && summary(page).getLogInfo().isEmpty(), summary(page).getLogInfo());
		check(finish().getResult().isOK(), "the migration failed");
		written("PhoneBookProject", "com/example/ims/phonebook", new String[] { "PhoneBook", "PhoneBookProxy", "RunPhoneBook",
				"DeleteEntry", "types/PhoneRequest", "types/PhoneReply" });
		// The wizard must now open straight on the WSDL page, because the intro was switched off
		// above.
		check(open(false) instanceof MigrationWizardPage, "the intro page shows again");
		dialog.close();
	}

	public static void wsdlPageRules() throws Exception {
		IWizardPage page = open(true);
		set(page, "WSDLFile", SERVICES + "/AccountBinding.wsdl");
		// AccountBinding.wsdl holds a binding but no service, so Next stays off with that error.
		check(!page.canFlipToNextPage() && res("ERROR_WSDL_FILE_HAS_NO_SERVICES_DEFINED").equals(page.getErrorMessage()), page.getErrorMessage());
		set(page, "WSDLFile", SERVICES + "/PhoneBook.wsdl");
		set(page, "Project", "NoSuchProject");
		// getMessage formats the missing project's name into the expected text.
		String error = MigrationPlugin.getMessage("ERROR_PROJECT_DOES_NOT_EXIST", "NoSuchProject");
		check(!page.canFlipToNextPage() && error.equals(page.getErrorMessage()), page.getErrorMessage());
		dialog.close();
	}

	static IWizardPage servicesPage() throws Exception {
		IWizardPage page = open(true);
		click(page, "MIGRATION_WIZARDS_LABEL_SELECT_FOLDER", true);
		Control one = find(page.getControl(), Button.class, res("MIGRATION_WIZARDS_CREATE_ONE_PROJECT_FOR_FOLDER"));
		// After the folder radio is chosen, its fields must be visible and their container laid
		// out with a height above zero.
		check(one.isVisible() && one.getParent().getParent().getSize().y > 0, "the folder fields do not show");
		set(page, "WSDLFolder", SERVICES);
		page = next();
		Tree services = (Tree) find(page.getControl(), Tree.class, null);
		String found = services.getItem(0).getText() + " " + services.getItem(1).getText();
		// The folder gives exactly two services, and the second is checked.
		check(services.getItemCount() == 2 && services.getItem(1).getChecked() && found.contains("AccountService")
				&& found.contains("PhoneBookService"), found);
		return page;
	}

	public static void folderPath() throws Exception {
		servicesPage();
		next();
		// One row per target project, with the project name in column 1.
		Table projects = ((MultipleProjectsConfigurationPage) page()).getTableViewer().getTable();
		String rows = projects.getItem(0).getText(1) + " " + projects.getItem(1).getText(1);
		check(projects.getItemCount() == 2 && rows.contains("AccountProject") && rows.contains("PhoneBookProject"), rows);
		next();
		check(finish().getResult().isOK(), "the migration failed");
		written("AccountProject", "com/example/cics/account/intf", new String[] { "AccountInfo", "AccountInfoProxy" });
		written("PhoneBookProject", "com/example/ims/phonebook", new String[] { "PhoneBook", "PhoneBookProxy" });
	}

	public static void folderPageRules() throws Exception {
		IWizardPage page = servicesPage();
		// Push buttons ignore the selection value; only the fired event matters.
		click(page, "MIGRATION_WIZARDS_LABEL_DESELECT_ALL_BUTTON", false);
		check(!page.canFlipToNextPage() && res("ERROR_USER_CHOICE_SERVICES_NOT_SELECTED").equals(page.getErrorMessage()), page.getErrorMessage());
		click(page, "MIGRATION_WIZARDS_LABEL_SELECT_ALL_BUTTON", false);
		MultipleProjectsConfigurationPage projects = (MultipleProjectsConfigurationPage) next();
		ICellModifier cells = projects.getTableViewer().getCellModifier();
		TableItem row = projects.getTableViewer().getTable().getItem(0);
		// Edits go through the cell modifier, as the table editor's do, and set the status of the
		// row's ProjectInfo.
		cells.modify(row, projects.PROJECT_NAME, "");
		String error = ((ProjectInfo) row.getData()).getStatus().getMessage();
		check(!projects.canFlipToNextPage() && res("ERROR_PROJECT_NAME_CANNOT_BE_EMPTY").equals(error), error);
		javaProject("JavaOnly");
		// The type cell's value is an index into getAvailableProjectTypes, here the index of Web.
		Integer web = Integer.valueOf(java.util.Arrays.asList(projects.getAvailableProjectTypes()).indexOf("Web"));
		cells.modify(row, projects.PROJECT_TYPE, web);
		// The type editor must report back the index that was just set.
		check(web.equals(cells.getValue(row.getData(), projects.PROJECT_TYPE)), "the type editor does not start at the row's type");
		cells.modify(row, projects.PROJECT_NAME, "JavaOnly");
		error = ((ProjectInfo) row.getData()).getStatus().getMessage();
		// Naming an existing Java project while Web is chosen is refused; the message takes the
		// existing type and the name.
		String expected = MigrationPlugin.getMessage("ERROR_PROJECT_WITH_DIFFERENT_TYPE_ALREADY_EXISTS_IN_WS", new Object[] { "Java", "JavaOnly" });
		check(!projects.canFlipToNextPage() && expected.equals(error), error);
		dialog.close();
	}

	/** Once the summary dialog is open: checks it with the step, then closes it; a failed check goes to failure. */
	static void whenSummaryDialog(final boolean save, final File report) {
		// Polls every 100 ms for a visible shell titled as the summary dialog; the runnable
		// reschedules itself, without a limit, until that shell appears.
		display.timerExec(100, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].isVisible() && res("MIGRATION_WIZARD_TITLE_SUMMARY").equals(shells[i].getText())) {
						failure = null;
						try {
							if (save)
								checkAndSave(shells[i], report);
						} catch (Throwable e) {
							failure = String.valueOf(e);
						} finally {
							// The check is needed because OK may already have disposed the shell
							// while saving.
							if (!shells[i].isDisposed())
								shells[i].close();
						}
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	static void checkAndSave(Shell shell, File report) {
		Tree tree = (Tree) find(shell, Tree.class, null);
		Table problems = (Table) find(shell, Table.class, null);
		// The first problem row, column 1, must name the read-only file.
		check(problems.getItemCount() > 0 && problems.getItem(0).getText(1).contains("read-only"), "no problem listed");
		problems.setSelection(1);
		// Selecting problem row 1 and firing the event must select the tree item whose name plus
		// .java appears in that row.
		select(problems, true);
		check(tree.getSelectionCount() == 1 && problems.getItem(1).getText(1).contains(tree.getSelection()[0].getText() + ".java"),
				"the tree does not follow the table");
		problems.deselectAll();
		// The reverse direction: selecting the tree's first item must select table row 0.
		tree.setSelection(tree.getItem(0));
		select(tree, true);
		check(problems.getSelectionIndex() == 0, "the table does not follow the tree");
		// After Save to file, the report path goes into the shell's first Text, and OK writes the
		// report.
		select(find(shell, Button.class, res("MIGRATION_WIZARDS_LABEL_SAVE_TO_FILE")), true);
		((Text) find(shell, Text.class, null)).setText(report.getPath());
		select(find(shell, Button.class, org.eclipse.jface.dialogs.IDialogConstants.OK_LABEL), true);
	}

	public static void failedServiceSummary() throws Exception {
		javaProject("ReadOnlyProject");
		File dir = new File(project("ReadOnlyProject").getLocation().toFile(), "com/example/ims/phonebook");
		// Creates PhoneBookProxy.java on disk, refreshes so the workspace knows it, then marks it
		// read-only, so writing the generated proxy fails.
		check(dir.mkdirs() && new File(dir, "PhoneBookProxy.java").createNewFile(), dir);
		project("ReadOnlyProject").refreshLocal(IResource.DEPTH_INFINITE, null);
		IFile proxy = project("ReadOnlyProject").getFile("com/example/ims/phonebook/PhoneBookProxy.java");
		ResourceAttributes readOnly = proxy.getResourceAttributes();
		readOnly.setReadOnly(true);
		proxy.setResourceAttributes(readOnly);
		IWizardPage page = open(true);
		set(page, "WSDLFile", SERVICES + "/PhoneBook.wsdl");
		set(page, "Project", "ReadOnlyProject");
		next();
		next();
		File report = new File(Files.createTempDirectory("summary").toFile(), "summary.xml");
		// Stays set unless the summary dialog opens during finish, so a dialog that never appears
		// fails the check below.
		failure = "the summary dialog did not open";
		whenSummaryDialog(true, report);
		Job job = finish();
		check(failure == null, failure);
		String xml = new String(Files.readAllBytes(report.toPath()));
		// The saved report carries the stylesheet instruction and the read-only error, and
		// J2CMigration.xsl is written beside it.
		check(xml.contains("xml-stylesheet") && xml.contains("PhoneBookProxy.java is read-only"), xml);
		check(new File(report.getParentFile(), "J2CMigration.xsl").exists(), "no J2CMigration.xsl");
		failure = "the details action opened no dialog";
		// The second timer only closes the reopened dialog, without saving.
		whenSummaryDialog(false, null);
		((IAction) job.getProperty(IProgressConstants.ACTION_PROPERTY)).run();
		check(failure == null, failure);
	}
}
