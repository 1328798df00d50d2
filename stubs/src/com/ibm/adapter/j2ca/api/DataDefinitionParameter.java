/* Stand-in for the IDE's part (com.ibm.adapter.j2ca.api): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2ca.api;

/**
 * A method parameter whose type is a data-binding class.
 */
public class DataDefinitionParameter extends MethodParameter {
	protected DataDefinition dataDefinition;
}
