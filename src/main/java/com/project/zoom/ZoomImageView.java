package com.project.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.widget.ImageView;

/**
 * The current placement is held in matrix. savedMatrix keeps the state at the start of a gesture,
 * so each move is applied to that state rather than accumulated.
 */
public class ZoomImageView extends ImageView {

	Context context;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// Touch modes
	final static int NONE = 0;
	final static int DRAG = 1;
	final static int ZOOM = 2;
	int touchMode = NONE;

	PointF startPoint = new PointF();
	PointF centerPoint = new PointF();
	float oldDist = 1f;

	public ZoomImageView(Context context) {
		super(context);
		super.setClickable(true);
		this.context = context;
		matrix.setTranslate(1f, 1f);
		setImageMatrix(matrix);
		setScaleType(ImageView.ScaleType.MATRIX);

		setOnTouchListener(new ZoomTouchListener(this));

	}

	/**
	 * Determine the space between the first two fingers
	 */
	final float spacing(MultiTouchEvent motionEvent) {
		// The event must carry at least two pointers.
		float x = motionEvent.getX(0) - motionEvent.getX(1);
		float y = motionEvent.getY(0) - motionEvent.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Calculate the mid point of the first two fingers
	 */
	final void midPoint(PointF point, MultiTouchEvent motionEvent) {
		float x = motionEvent.getX(0) + motionEvent.getX(1);
		float y = motionEvent.getY(0) + motionEvent.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Shows the bitmap scaled to fit the given screen size and centered.
	 */
	public void fitBitmap(Bitmap bitmap, int screenWidth, int screenHeight) {

		float factorHeight = screenHeight * 1.0f / bitmap.getHeight();
		float factorWidth = screenWidth * 1.0f / bitmap.getWidth();
		float ratio;
		// The smaller factor wins, so the whole bitmap fits. For example, a 1000x500 bitmap on a
		// 500x800 screen gives 1.6 against 0.5, so ratio is 0.5 and the image becomes 500x250.
		if (factorHeight >= factorWidth) {
			// width fits

			ratio = screenWidth * 1.0f / bitmap.getWidth();

		} else {

			ratio = screenHeight * 1.0f / bitmap.getHeight();
		}
		// set view with same bitmap
		this.setImageBitmap(bitmap);

		savedMatrix.set(matrix);
		matrix.set(savedMatrix);
		// The placement starts afresh, so an earlier placement or gesture does not carry over.
		matrix.setScale(ratio, ratio);
		setImageMatrix(matrix);
		
		// The leftover space is split evenly. In the example, spaceY = 800 - 250 = 550, so the
		// image moves down 275.
		float spaceY = screenHeight - bitmap.getHeight() * ratio;
		float spaceX = screenWidth - bitmap.getWidth() * ratio;
		savedMatrix.set(matrix);
		matrix.set(savedMatrix);
		matrix.postTranslate(spaceX / 2, spaceY / 2);
		setImageMatrix(matrix);
	}
}
