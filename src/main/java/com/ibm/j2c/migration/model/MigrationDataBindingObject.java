/*
 * A root-object subclass whose only child is the generated data binding beans node; an unset node
 * appears as a null entry in getChildren.
 */
package com.ibm.j2c.migration.model;

public class MigrationDataBindingObject extends MigrationRootObject {
	
	private MigrationGeneratedBeansObject generatedDBBeans_;
	
	public void setGeneratedDataBindingBean(MigrationGeneratedBeansObject newValue) {
		generatedDBBeans_ = newValue;
	}
	
	public MigrationGeneratedBeansObject getGeneratedDataBindingBeans() {
		return generatedDBBeans_;
	}
	
	public Object[] getChildren() {
		return new Object[]{generatedDBBeans_};
	}

}
