/*
 * One method with no arguments. ContactListRefresher implements it to rebuild the client's contact
 * list.
 */
package com.project.memoryerrorthree.base;

public interface UpdateCallback {
	public void onUpdate();
}
