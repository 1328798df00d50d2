/*
 * Base node of the migration model that keeps two status slots, chosen by a boolean post flag, and
 * reads its subtree through getChildren. That method returns null here and is overridden by
 * subclasses. setStatus merges statuses into a MultiStatus, and removeStatus removes one from
 * nested MultiStatus trees. getCompletedStatus, checkStatus and getChildWithError walk the
 * children recursively to combine statuses, find the worst severity, or locate an offending node.
 * For the post flag, a node's own status comes from getErrorStatus, which looks at both slots.
 */
package com.ibm.j2c.migration.model;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class MigrationBaseObject {
	/**
	 * Each slot is null, a single status, or a MultiStatus built up by setStatus.
	 */
	private IStatus preStatus_;
	private IStatus postStatus_;
	
	/**
	 * Looks at both slots. It prefers an ERROR in the post slot, then an ERROR in the pre slot,
	 * then any non-OK post status, then any non-OK pre status, and returns null when both are OK
	 * or absent. For example, post WARNING and pre ERROR returns the pre status.
	 */
	public IStatus getErrorStatus() {
		IStatus status1 = getStatus(true);
		int severity1 = 0;
		if (status1 != null) {
			severity1 = status1.getSeverity();
		}
		IStatus status2 = getStatus(false);
		int severity2 = 0;
		if (status2 != null) {
			severity2 = status2.getSeverity();
		}
		//If either is IStatus.ERROR then return that one
		if (severity1 == IStatus.ERROR) {
			return status1;
		}
		if (severity2 == IStatus.ERROR) {
			return status2;
		}
		//If either is non-zero then return that one
		if (severity1 != 0) {
			return status1;
		}
		if (severity2 != 0) {
			return status2;
		}
		//Must be both 0
		return null;
	}
	
	public IStatus getStatus(boolean post) {
		if (post) {
			return postStatus_;
		}
		else {
			return preStatus_;
		}
	}
	
	/**
	 * An empty slot takes the status as-is. A MultiStatus slot gets the status appended, and a
	 * MultiStatus argument has its children added rather than itself. Any other existing status is
	 * wrapped with the new one in a fresh MultiStatus that copies the existing plugin id and code
	 * and has an empty message.
	 */
	public void setStatus(IStatus status, boolean post) {
		IStatus cStatus = getStatus(post);
		if (cStatus == null) {
			replaceStatus(status, post);
		}
		else {
			if (cStatus instanceof MultiStatus) {
				if (status instanceof MultiStatus) {
					((MultiStatus)cStatus).addAll(status);
				}
				else {
					((MultiStatus)cStatus).add(status);
				}
			}
			else {
				MultiStatus newStatus = new MultiStatus(cStatus.getPlugin(), cStatus.getCode(), "", null);
				newStatus.add(cStatus);
				newStatus.add(status);
				replaceStatus(newStatus, post);
			}
		}
	}

	/**
	 * Overwrites the slot without merging; passing null clears it.
	 */
	public void replaceStatus(IStatus status, boolean post) {
		if (post) {
			postStatus_ = status;
		}
		else {
			preStatus_ = status;
		}
	}
	
	/**
	 * A null argument is ignored. A status equal to the whole slot clears the slot. Otherwise, if
	 * the slot holds a MultiStatus, the nested search below runs and the slot is replaced only
	 * when a match was found.
	 */
	public void removeStatus(IStatus status, boolean post) {
		if (status == null) {
			return;
		}
		IStatus currStatus;
		if (post) {
			currStatus = postStatus_;
		}
		else {
			currStatus = preStatus_;
		}

		if (status.equals(currStatus)) {
			replaceStatus(null, post);
		}
		else {
			if (currStatus != null && currStatus.isMultiStatus()) {
				Object retValues[] = removeStatus((MultiStatus)currStatus, status);
				if (((Boolean)retValues[1]).booleanValue()) {
					replaceStatus((IStatus)retValues[0], post);
				}
			}
		}
	}
	
	/**
	 * Returns a two-element array holding the resulting MultiStatus, or null, and a Boolean
	 * telling whether the status was found. The search stops at the first match, either a direct
	 * child or one inside a nested MultiStatus. On a match, a new MultiStatus with the same
	 * plugin, code, message and exception is rebuilt from the remaining non-null children. For
	 * example, children [A, M{B}] with B removed gives M as null, so the result is {A}.
	 */
	public Object[] removeStatus(MultiStatus mStatus, IStatus status) {
		boolean foundIt = false;
		boolean needUpdate = false;
		IStatus children[] = mStatus.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].equals(status)) {
				children[i] = null;
				foundIt = true;
			}
			else {
				if (children[i].isMultiStatus()) {
					Object retValues[] = removeStatus((MultiStatus)children[i], status);
					children[i] = (IStatus)retValues[0];
					// Assigned rather than combined because the loop breaks on the first match, so
					// no earlier child can already have been found.
					foundIt = ((Boolean)retValues[1]).booleanValue();
				}
			}
			if (foundIt) {
				needUpdate = true;
				break;
			}
		}
		if (needUpdate) {
			// The result becomes null only when the single child was the one removed; every other
			// case keeps at least one child.
			if (children.length != 1 || children[0] != null) {
				mStatus = new MultiStatus(mStatus.getPlugin(), mStatus.getCode(), mStatus.getMessage(), mStatus.getException());
				for (int i = 0; i < children.length; i++) {
					if (children[i] != null) {
						mStatus.add(children[i]);
					}
				}
			}
			else {
				mStatus = null;
			}
		}
		
		return new Object[]{mStatus, new Boolean(foundIt)};
	}
	
	/**
	 * A leaf, or a node whose children report nothing, returns its own status, which may be null.
	 * Otherwise it gathers each child's completed status, flattening one MultiStatus level. These
	 * go into a new MultiStatus after the node's own status, with getDisplayString as the message.
	 * The WARNING-or-ERROR value computed from the children is passed as that MultiStatus's code
	 * argument.
	 */
	public IStatus getCompletedStatus(boolean post) {
		Object children[] = getChildren();
		IStatus status;
		if (!post) {
			status = getStatus(post);
		}
		else {
			status = getErrorStatus();
		}
		if (children == null || children.length < 1) {
			return status;
		}
		ArrayList statuses = new ArrayList(6);
		int severity = IStatus.WARNING;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null &&
					children[i] instanceof MigrationBaseObject) {
				IStatus subStatus = ((MigrationBaseObject)children[i]).getCompletedStatus(post);
				if (subStatus != null) {
					if (subStatus.getSeverity() == IStatus.ERROR && severity != IStatus.ERROR) {
						severity = IStatus.ERROR;
					}
					if (subStatus instanceof MultiStatus) {
						IStatus items[] = ((MultiStatus)subStatus).getChildren();
						for (int j = 0; j < items.length; j++) {
							statuses.add(items[j]);
						}
					}
					else {
						statuses.add(subStatus);
					}
				}
			}
		}
		if (statuses.isEmpty()) {
			return status;
		}
		MultiStatus mStatus = new MultiStatus("com.ibm.j2c.migration", severity, getDisplayString(post), null);
		if (status != null) {
			mStatus.add(status);
		}
		for (int i = 0; i < statuses.size(); i++) {
			mStatus.add((IStatus)statuses.get(i));
		}
		return mStatus;
	}
	
	/**
	 * Returns the highest severity of the node and its subtree, and returns ERROR as soon as one
	 * is met. Severities use IStatus values (OK 0, INFO 1, WARNING 2, ERROR 4). For example, own
	 * WARNING plus a grandchild ERROR returns 4 without visiting the remaining children.
	 */
	public int checkStatus(boolean post) {
		Object children[] = getChildren();
		IStatus status;
		if (!post) {
			status = getStatus(post);
		}
		else {
			status = getErrorStatus();
		}
		if (children == null || children.length < 1) {
			if (status == null) {
				return 0;
			}
			else {
				return status.getSeverity();
			}
		}
		int severity = 0;
		if (status != null) {
			severity = status.getSeverity();
			if (severity == IStatus.ERROR) {
				return IStatus.ERROR;
			}
		}
		for (int i = 0; i < children.length; i++) {
			if (children[i] != null &&
					children[i] instanceof MigrationBaseObject) {
				int subStatus = ((MigrationBaseObject)children[i]).checkStatus(post);
				if (subStatus == IStatus.ERROR) {
					return IStatus.ERROR;
				}
				if (subStatus > severity) {
					severity = subStatus;
				}
			}
		}
		return severity;
	}
	
	/**
	 * Walks the children depth first. It returns the first node found with an ERROR status;
	 * otherwise it returns the first non-OK node in traversal order, or null if there is none.
	 */
	public MigrationBaseObject getChildWithError(boolean post) {
		Object children[] = getChildren();
		MigrationBaseObject mbo = null;
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i] != null &&
						children[i] instanceof MigrationBaseObject) {
					MigrationBaseObject childObject = (MigrationBaseObject)children[i];
					IStatus status;
					if (post) {
						status = childObject.getErrorStatus();
					}
					else {
						status = childObject.getStatus(post);
					}
					if (status != null && status.getSeverity() != IStatus.OK) {
						if (status.getSeverity() == IStatus.ERROR) {
							return childObject;
						}
						else {
							if (mbo == null) {
								mbo = childObject;
							}
						}
					}
					MigrationBaseObject child = childObject.getChildWithError(post);
					if (child != null) {
						IStatus childStatus;
						if (post) {
							childStatus = child.getErrorStatus();
						}
						else {
							childStatus = child.getStatus(post);
						}
						// No null check is needed here, because the recursive call returns only
						// nodes whose status passed the same non-null, non-OK test.
						if (childStatus.getSeverity() == IStatus.ERROR) {
							return child;
						}
						else {
							if (mbo == null) {
								mbo = child;
							}
						}
					}
				}
			}
		}
		return mbo;
	}
		
	/**
	 * The default is empty; the value becomes the message of the MultiStatus built in
	 * getCompletedStatus.
	 */
	public String getDisplayString(boolean post) {
		return "";
	}
	
	/**
	 * Null marks a leaf. Overrides may return arrays containing nulls, and every traversal here
	 * skips those entries.
	 */
	public Object[] getChildren() {
		return null;
	}
}
