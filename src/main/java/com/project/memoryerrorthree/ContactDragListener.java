/*
 * Hides the dragged row when a drag starts and, when it ends, makes every child of the activity's
 * tableLayout list visible again, finding that list through the client's context. A drag's
 * movement takes no action here.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.ListView;

import com.project.dragndrop.DragListener;

class ContactDragListener implements DragListener {

    final Client client;

    ContactDragListener(Client client) {
        this.client = client;
    }

    @Override
    public void onDrag(int x, int y, ListView list) {
    }

    @Override
    public void onDragStart(View view) {
        // A drag that starts with no view hides nothing.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDragEnd(View view) {
        // make the view visible when the user lifts his finger. Otherwise it
        // would remain invisible
        ListView v = (ListView) client.mContext.findViewById(R.id.tableLayout);

        if (v != null) {
            // Every child the list currently holds is made visible, not only the one hidden in
            // onDragStart.
            for (int i = 0; i < v.getChildCount(); i++) {
                if (v != null)
                    v.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

    }
}
