/*
 * Callbacks for a dragged list row: start and end get the row view, onDrag the touch point.
 */
package com.project.dragndrop;

import android.view.View;
import android.widget.ListView;

public interface DragListener {

	void onDrag(int x, int y, ListView listView);

	void onDragStart(View view);

	void onDragEnd(View view);
}
