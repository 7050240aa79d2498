/*
 * MultiTouchEvent subtype whose pointer-indexed getX and getY read the wrapped MotionEvent's
 * coordinates for that pointer index.
 */
package com.project.zoom;

import android.view.MotionEvent;

public class EclairMultiTouchEvent extends  MultiTouchEvent {

    protected EclairMultiTouchEvent(MotionEvent motionEvent) {
        super(motionEvent);
    }

    @Override
	public float getX(int pointerIndex) {
        return this.event.getX(pointerIndex);
	}

    @Override
	public float getY(int pointerIndex) {
        return this.event.getY(pointerIndex);
	}

}
