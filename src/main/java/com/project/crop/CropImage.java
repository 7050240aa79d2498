/*
 * onCreate decodes the image once into bitmap, centres the first frame in it, and builds the
 * layout in code: two equal-width buttons above a CropView filling the rest. bitmap and frame are
 * the shared state; CropView draws both and moves frame on drag, and save cuts bitmap at frame's
 * current place. An unreadable image ends the activity with RESULT_CANCELED before any view is
 * built.
 */
package com.project.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.project.memoryerrorthree.R;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Shows the image at the "image-path" Uri with a movable frame of aspect aspectX:aspectY, as large
 * as the image allows. Save writes the framed part, scaled to outputX x outputY, as JPEG to
 * "save-path" and returns RESULT_OK; Cancel returns RESULT_CANCELED. The callers rebuild the saved
 * path themselves, so the result carries no data.
 */
public class CropImage extends Activity {

	private Bitmap bitmap;

	// The frame, in the image's pixels
	private Rect frame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		try {
			InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra("image-path"));
			// decodeStream returns null for data it cannot decode; that case and any exception
			// while opening or reading meet at the null check below.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			bitmap = null;
		}
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int aspectX = intent.getIntExtra("aspectX", 1);
		int aspectY = intent.getIntExtra("aspectY", 1);
		// Widest frame of the requested aspect that fits: a 1000x600 image at 4:3 gives min(1000,
		// 800) = 800 wide and 600 high, then left 100 and top 0. Integer division can leave it a
		// pixel off the ratio, and an aspect of 0 makes these divisions throw.
		int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
		int height = width * aspectY / aspectX;
		int left = (bitmap.getWidth() - width) / 2;
		int top = (bitmap.getHeight() - height) / 2;
		frame = new Rect(left, top, left + width, top + height);

		Button save = new Button(this);
		save.setText(R.string.Save);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		Button cancel = new Button(this);
		cancel.setText(R.string.Cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(buttons);
		layout.addView(new CropView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	/**
	 * With "scale" the framed part is scaled to outputX x outputY; it is only enlarged to that size
	 * with "scaleUpIfNeeded". Otherwise it is written at its own size.
	 */
	private void save() {
		Intent intent = getIntent();
		int outputX = intent.getIntExtra("outputX", frame.width());
		int outputY = intent.getIntExtra("outputY", frame.height());
		Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
		// Scales only when scale is set and either scaleUpIfNeeded is set or outputX is no wider
		// than the frame: an 800-wide frame shrinks to outputX 400, but goes to 1200 only with
		// scaleUpIfNeeded. outputY is not compared.
		if (intent.getBooleanExtra("scale", false) && (intent.getBooleanExtra("scaleUpIfNeeded", false) || outputX <= frame.width())) {
			cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
		}
		try {
			FileOutputStream out = new FileOutputStream(intent.getStringExtra("save-path"));
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			setResult(RESULT_OK);
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * Draws the image fitted to the view and the frame over it; dragging moves the frame within
	 * the image.
	 */
	private class CropView extends View {

		private final Paint paint = new Paint();
		private float scale, offsetX, offsetY, lastX, lastY;

		CropView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.WHITE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// A 1000x600 bitmap in a 500x500 view gives scale min(0.5, 0.83) = 0.5, drawn 500x300
			// with offsetY (500 - 300) / 2 = 100.
			scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
			offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
			canvas.drawBitmap(bitmap, null, new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale), null);
			canvas.drawRect(offsetX + frame.left * scale, offsetY + frame.top * scale, offsetX + frame.right * scale, offsetY + frame.bottom * scale, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// scale is 0 until the first onDraw, so moves before then are ignored instead of
			// divided by 0.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastX = event.getX();
				lastY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE && scale > 0) {
				// The frame follows the finger and stops at the image's edges
				int dx = (int) ((event.getX() - lastX) / scale);
				int dy = (int) ((event.getY() - lastY) / scale);
				// With frame.left 100, a drag worth -150 image pixels is cut to -100, putting the
				// frame on the left edge.
				dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
				dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
				frame.offset(dx, dy);
				// Advancing by the applied move only means that after an edge stop the finger must
				// come back past that point before the frame moves again; truncated fractions
				// carry over too.
				lastX += dx * scale;
				lastY += dy * scale;
				invalidate();
			}
			return true;
		}
	}
}
