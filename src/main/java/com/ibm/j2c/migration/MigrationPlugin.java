package com.ibm.j2c.migration;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the J2C migration plug-in: the shared instance,
 * its messages (MigrationPluginResources) and its images.
 */
public class MigrationPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.j2c.migration"; //$NON-NLS-1$

	private static MigrationPlugin plugin;

	private static ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public MigrationPlugin() {
		super();
		// getDefault returns null until this constructor has run; a later instance replaces the
		// earlier one.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static MigrationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the plug-in's resource bundle.
	 */
	public static ResourceBundle getResourceBundle() {
		// Loaded once at first use, in the default locale of that moment; a later change of the
		// default locale is not picked up.
		if (resourceBundle == null)
			resourceBundle = ResourceBundle.getBundle("com.ibm.j2c.migration.MigrationPluginResources", //$NON-NLS-1$
					java.util.Locale.getDefault(), MigrationPlugin.class.getClassLoader());
		return resourceBundle;
	}

	/**
	 * Returns the string from the resource bundle, or the key itself when the
	 * bundle lacks it.
	 */
	public static String getResourceString(String key) {
		try {
			return getResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			// A missing entry shows its key instead of failing, so callers always get a non-null
			// text for a non-null key.
			return key;
		}
	}

	/**
	 * Formats the message of the given key with the arguments. The key may
	 * also be a text already read from the bundle: it is then formatted as is.
	 */
	public static String getMessage(String key, Object[] args) {
		// MessageFormat rules apply to the text: "{0}" takes args[0], and an apostrophe quotes.
		// For example, "Not found: {0}" with "x" gives "Not found: x".
		return MessageFormat.format(getResourceString(key), args);
	}

	public static String getMessage(String key, String arg) {
		return getMessage(key, new Object[] {arg});
	}

	/**
	 * Returns the image descriptor of the image file at the given plug-in
	 * relative path.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
