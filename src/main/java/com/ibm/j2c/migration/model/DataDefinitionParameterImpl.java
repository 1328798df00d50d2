/*
 * Concrete DataDefinitionParameter whose constructor fills the inherited definition, name and kind
 * fields; only the data definition can be changed afterwards.
 */
package com.ibm.j2c.migration.model;

import com.ibm.adapter.j2ca.api.DataDefinition;
import com.ibm.adapter.j2ca.api.DataDefinitionParameter;

public class DataDefinitionParameterImpl extends DataDefinitionParameter {

	public DataDefinitionParameterImpl(DataDefinition dd, String paramName, int paramKind) {
		dataDefinition = dd;
		parameterKind = paramKind;
		parameterName = paramName;
	}
	
	public void setDataDefinition(DataDefinition dd) {
		dataDefinition = dd;
	}

}
