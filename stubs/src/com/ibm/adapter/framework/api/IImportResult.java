/* Stand-in for the IDE's part (com.ibm.adapter.framework.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.framework.api;

/**
 * The result of an import, handed to a workspace resource writer.
 */
public interface IImportResult {
}
