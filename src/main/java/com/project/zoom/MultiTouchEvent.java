/*
 * Wraps a MotionEvent behind one API for every platform level. obtain picks the subclass from
 * SDK_INT for each event, and callers then use the returned object instead of the raw event.
 */
package com.project.zoom;

import android.os.Build;
import android.view.MotionEvent;

/**
 * Wraps a MotionEvent. Pointer indexes exist from Eclair on, where obtain returns an
 * EclairMultiTouchEvent; before that only the first pointer is known.
 */
public class MultiTouchEvent {

	protected MotionEvent event;

	protected MultiTouchEvent(MotionEvent motionEvent) {
		this.event = motionEvent;
	}

	public static MultiTouchEvent obtain(MotionEvent motionEvent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
			return new EclairMultiTouchEvent(motionEvent);
		return new MultiTouchEvent(motionEvent);
	}

	public int getAction() {
		return event.getAction();
	}

	public float getX() {
		return event.getX();
	}

	public float getY() {
		return event.getY();
	}

	/**
	 * The pointer index is ignored here, so every index yields the first pointer's coordinates.
	 */
	public float getX(int pointerIndex) {
		return event.getX();
	}

	public float getY(int pointerIndex) {
		return event.getY();
	}

}
