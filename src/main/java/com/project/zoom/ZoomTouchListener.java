/*
 * Touch handler for a ZoomImageView that pans the image with one finger and pinch-zooms with two,
 * working on the view's shared matrix, savedMatrix, startPoint, centerPoint, oldDist and touchMode
 * fields. Each move resets matrix from savedMatrix and applies one translation or scale, and every
 * event ends by pushing the matrix to the view. A release close to the down point counts as a
 * click.
 */
package com.project.zoom;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {

	final ZoomImageView zoomView;

	ZoomTouchListener(ZoomImageView zoomView) {
		this.zoomView = zoomView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {

		MultiTouchEvent obtainedMotionEvent = MultiTouchEvent
				.obtain(motionEvent);

		// Masking drops the pointer index bits, so second-finger down and up events match their
		// cases.
		switch (obtainedMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {

			zoomView.savedMatrix.set(zoomView.matrix);
			zoomView.startPoint.set(obtainedMotionEvent.getX(),obtainedMotionEvent.getY());
			Log.d("Touch", "mode=DRAG");
			zoomView.touchMode = ZoomImageView.DRAG;
			break;
		}

		case MotionEvent.ACTION_UP: {
			// Under 8 pixels of travel on both axes counts as a tap; moving from (100,100) to
			// (105,103) clicks, to (110,100) does not.
			int xDiff = (int) Math.abs(obtainedMotionEvent.getX() - zoomView.startPoint.x);
			int yDiff = (int) Math.abs(obtainedMotionEvent.getY() - zoomView.startPoint.y);
			if (xDiff < 8 && yDiff < 8)
				zoomView.performClick();
			// falls through to reset the mode
		}

		case MotionEvent.ACTION_POINTER_UP: {

			// Lifting any finger stops both modes, so a finger left down after a pinch does not
			// pan until a new down.
			zoomView.touchMode = ZoomImageView.NONE;
			Log.d("Touch", "mode=NONE");
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: 
			// pinch zooming
			zoomView.oldDist = zoomView.spacing(obtainedMotionEvent);
			Log.d("Touch", "oldDist=" + zoomView.oldDist);
			// A pinch starts only when the fingers are more than 10 pixels apart, which keeps
			// oldDist, the later divisor, away from zero.
			if (zoomView.oldDist > 10f) {
				zoomView.savedMatrix.set(zoomView.matrix);
				zoomView.midPoint(zoomView.centerPoint, obtainedMotionEvent);
				zoomView.touchMode = ZoomImageView.ZOOM;
				Log.d("Touch", "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (zoomView.touchMode == ZoomImageView.DRAG) {
				// Rebuilding from savedMatrix on each move applies the total offset since the down
				// once, rather than adding it up.
				zoomView.matrix.set(zoomView.savedMatrix);
				zoomView.matrix.postTranslate(obtainedMotionEvent.getX() - zoomView.startPoint.x,obtainedMotionEvent.getY() - zoomView.startPoint.y); // create
																						// the
																						// transformation
																						// in
																						// the
																						// matrix
																						// of
																						// points
			} else if (zoomView.touchMode == ZoomImageView.ZOOM) {
				// pinch zooming
				float newDist = zoomView.spacing(obtainedMotionEvent);
				Log.d("Touch", "newDist=" + newDist);
				if (newDist > 10f) {
					zoomView.matrix.set(zoomView.savedMatrix);
					// The ratio is taken against the starting spread and applied about the
					// midpoint: fingers moving from 100 to 150 pixels apart give 1.5.
					float scale = newDist / zoomView.oldDist;
					zoomView.matrix.postScale(scale, scale, zoomView.centerPoint.x , zoomView.centerPoint.y); // create
																// the
																// transformation
																// in
																// the
																// matrix
																// of
																// points
				}
			}
			break;
		default:
			break;
		}

		zoomView.setImageMatrix(zoomView.matrix); // display the transformation
											// on screen

		return true; // indicate event was handled
	}

}
