/* Stand-in for the IDE's part (com.ibm.propertygroup.common.properties): written from the J2C migration plug-in's calls. */
package com.ibm.propertygroup.common.properties;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.env.uri.SimpleURI;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.ICustomProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

/**
 * A file in the file system; the value is a "file:" URI of its absolute path, set from a path.
 */
public class FileProperty extends BaseSingleValuedProperty implements ICustomProperty {
	private String[] extensions_;
	boolean folder_;

	public FileProperty(String name, String displayName, String description, BasePropertyGroup parent, String[] extensions) throws CoreException {
		super(name, displayName, description, URI.class, parent);
		extensions_ = extensions;
	}

	public String[] getFileExtensions() {
		return extensions_;
	}

	protected Object convert(String text) throws CoreException {
		return new SimpleURI(new File(text.trim()).getAbsoluteFile().toURI().toString());
	}

	File getFile() {
		try {
			return value == null ? null : ((URI) value).asFile();
		} catch (URIException e) {
			return null;
		}
	}

	public String getValueAsString() {
		File file = getFile();
		return file == null ? null : file.getAbsolutePath();
	}

	public IStatus validate() {
		File file = getFile();
		if (file != null && !(folder_ ? file.isDirectory() : file.isFile()))
			return new Status(IStatus.ERROR, PLUGIN_ID, (folder_ ? "The folder " : "The file ") + file.getPath() + " does not exist.");
		return super.validate();
	}
}
