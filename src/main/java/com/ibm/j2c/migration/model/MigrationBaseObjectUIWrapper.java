/*
 * Pairs a model node with its parent object for tree display.
 */
package com.ibm.j2c.migration.model;

import java.util.ArrayList;

public class MigrationBaseObjectUIWrapper {
	MigrationBaseObject mbo_;
	Object parent_;

	public MigrationBaseObjectUIWrapper(Object parent, MigrationBaseObject mbo) {
		mbo_ = mbo;
		parent_ = parent;
	}
	
	public MigrationBaseObject getMigrationBaseObject() {
		return mbo_;
	}

	public Object getParent() {
		return parent_;
	}

	/**
	 * Each call wraps every MigrationBaseObject child in a new wrapper whose parent is this
	 * wrapper. Other objects pass through unchanged and nulls are dropped. It returns null when
	 * nothing is left.
	 */
	public Object[] getChildren() {
		Object[] children = mbo_.getChildren();
		if (children != null) {
			ArrayList newChildren = new ArrayList(6);
			for (int i = 0; i < children.length; i++) {
				if (children[i] != null) {
					if (children[i] instanceof MigrationBaseObject) {
						MigrationBaseObjectUIWrapper wrapper = new MigrationBaseObjectUIWrapper(this, (MigrationBaseObject)children[i]);
						newChildren.add(wrapper);
					}
					else {
						newChildren.add(children[i]);
					}
				}
			}
			if (!newChildren.isEmpty()) {
				return newChildren.toArray();
			}
		}
		return null;
	}
}
