/*
 * Drives the CropImage activity under Robolectric with native graphics, so bitmaps really encode
 * and decode. Both tests share press, which writes a source PNG and launches the cropper with the
 * same extras the contact list sends. It then taps one of the first two buttons and returns the
 * activity, so the test can check its result code and the saved file.
 */
package com.project.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The save-path target; cancelWritesNothing checks that this file is never created.
	 */
	private final File saved = new File(app.getFilesDir(), "contact_list_background.jpg");

	// Launches the crop of a 200x100 image for a 40x60 output, as Client does, and presses button 0 (Save) or 1 (Cancel)
	private Activity press(int button) throws Exception {
		File image = new File(app.getFilesDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent intent = new Intent(app, CropImage.class).putExtra("image-path", Uri.fromFile(image)).putExtra("save-path", saved.getPath())
				.putExtra("scale", true).putExtra("scaleUpIfNeeded", true)
				.putExtra("outputX", 40).putExtra("outputY", 60).putExtra("aspectX", 40).putExtra("aspectY", 60);
		Activity activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();
		// The button row is reached by position: the content view's first child, then that
		// layout's first child group. A layout change that moves the buttons breaks these lookups.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) layout.getChildAt(0)).getChildAt(button).performClick();
		return activity;
	}

	@Test
	public void saveWritesTheFramedPartAtOutputSize() throws Exception {
		Activity activity = press(0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding reads the saved file's type and size without allocating pixels. A
		// result of 40x60 shows that the output follows outputX/outputY and not the 200x100
		// source.
		options.inJustDecodeBounds = true;
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(40, options.outWidth);
		assertEquals(60, options.outHeight);
	}

	@Test
	public void cancelWritesNothing() throws Exception {
		Activity activity = press(1);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertFalse(saved.exists());
	}
}
