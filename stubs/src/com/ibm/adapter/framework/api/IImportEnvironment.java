/* Stand-in for the IDE's part (com.ibm.adapter.framework.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.api;

import com.ibm.env.uri.URIFactory;

/**
 * The context handed to the data-binding generator and the J2C writer.
 */
public interface IImportEnvironment {
	URIFactory getURIFactory();
}
