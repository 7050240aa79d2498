/*
 * Callback receiving a dragged row's start and release list positions.
 */
package com.project.dragndrop;

public interface DropListener {

	public void onDrop(int from, int to);

}
