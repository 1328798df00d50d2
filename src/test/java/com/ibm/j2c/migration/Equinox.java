package com.ibm.j2c.migration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Starts the assembled runtime (target/runtime) in this JVM, with a new workspace, and runs the plug-in's
 * code in it. One Equinox per JVM: surefire forks a JVM per test class.
 */
public class Equinox {
	/**
	 * The default path is relative to the working directory; -Dj2c.runtime overrides it.
	 */
	public static final File RUNTIME = new File(System.getProperty("j2c.runtime", "../target/runtime")).getAbsoluteFile();

	private static BundleContext context_;
	private static File workspace_;

	/**
	 * Starts the runtime only on the first call; later calls return the same context until stop.
	 */
	public static synchronized BundleContext start() throws Exception {
		if (context_ == null) {
			Properties ini = new Properties();
			try (FileInputStream in = new FileInputStream(new File(RUNTIME, "configuration/config.ini"))) {
				ini.load(in);
			}
			// A new temporary area for each start, so each start gets an empty workspace and
			// configuration.
			File area = Files.createTempDirectory("j2cmigration").toFile();
			workspace_ = new File(area, "workspace");
			Map props = new HashMap();
			// The bundle list is taken from the runtime's own config.ini.
			props.put("osgi.bundles", ini.getProperty("osgi.bundles"));
			props.put("osgi.bundles.defaultStartLevel", "4");
			props.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
			props.put("osgi.instance.area", workspace_.toURI().toString());
			props.put("osgi.install.area", RUNTIME.toURI().toString());
			// noShutdown keeps the framework running after startup returns; ignoreApp stops it
			// from launching an application, because the tests run them by hand.
			props.put("osgi.noShutdown", "true");
			props.put("eclipse.ignoreApp", "true");
			EclipseStarter.setInitialProperties(props);
			context_ = EclipseStarter.startup(new String[] { "-consoleLog" }, null);
		}
		return context_;
	}

	/**
	 * Null until start has run.
	 */
	public static File workspace() {
		return workspace_;
	}

	public static Bundle bundle(String name) throws Exception {
		Bundle[] bundles = start().getBundles();
		for (int i = 0; i < bundles.length; i++) {
			// The first bundle with that symbolic name is returned.
			if (bundles[i].getSymbolicName().equals(name))
				return bundles[i];
		}
		throw new IllegalStateException(name + " is not installed");
	}

	public static Class load(String className) throws Exception {
		// Loads through the plug-in's bundle, so classes and their dependencies come from the
		// runtime, not from the test classpath.
		return bundle("com.ibm.j2c.migration").loadClass(className);
	}

	/**
	 * Runs the J2CMigration application with these options, as J2CMigration.sh does: the registry creates the run class
	 * of the plug-in's application extension com.ibm.j2c.migration.J2CMigration. Returns what it printed.
	 */
	public static String migrate(String[] options) throws Exception {
		Object extension = call(call(load("org.eclipse.core.runtime.Platform"), "getExtensionRegistry"), "getExtension",
				"org.eclipse.core.runtime.applications", "com.ibm.j2c.migration.J2CMigration");
		if (extension == null)
			throw new AssertionError("no application com.ibm.j2c.migration.J2CMigration in the registry");
		// The class attribute sits on the "run" child of the first configuration element.
		Object[] run = (Object[]) call(((Object[]) call(extension, "getConfigurationElements"))[0], "getChildren", "run");
		Object application = call(run[0], "createExecutableExtension", "class");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures stdout during the run; the finally restores it even when the run throws, and
		// the text is then echoed.
		System.setOut(new PrintStream(buf, true));
		try {
			// The cast to Object passes the array as one argument instead of spreading it as
			// varargs.
			call(application, "run", (Object) options);
		} finally {
			System.setOut(out);
		}
		out.print(buf);
		return buf.toString();
	}

	/** Calls the method of that name and number of arguments on the object, or, given a class, its static one. */
	public static Object call(Object target, String name, Object... args) throws Exception {
		boolean isStatic = target instanceof Class;
		// Walks up from the class. The first method that matches by name and argument count wins,
		// so overloads with the same count cannot be told apart.
		for (Class c = isStatic ? (Class) target : target.getClass(); c != null; c = c.getSuperclass()) {
			List methods = new ArrayList(Arrays.asList(c.getDeclaredMethods()));
			methods.addAll(Arrays.asList(c.getMethods()));
			for (int i = 0; i < methods.size(); i++) {
				Method m = (Method) methods.get(i);
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					// Allows calls to private and package-private methods.
					m.setAccessible(true);
					return m.invoke(isStatic ? null : target, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** The value of the object's field of that name, declared in its class or a superclass. */
	public static Object field(Object target, String name) throws Exception {
		// The loop ends by returning the value or, at the top class, by rethrowing.
		for (Class c = target.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	/** The plug-in's text for that key. */
	public static String message(String key) throws Exception {
		// Gives back the key itself when the bundle lacks it.
		return (String) call(load("com.ibm.j2c.migration.MigrationPlugin"), "getResourceString", key);
	}

	public static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	public static void stop() throws Exception {
		if (context_ != null)
			EclipseStarter.shutdown();
		context_ = null;
	}
}
