/*
 * Sets an ImageView from a style code, a type code and a stored file path, all in the constructor:
 * style 6 and type 1 give an empty white view, type 0 shows the file of that name in the app's
 * files directory or white if it is absent, and other types give an empty black view.
 */
package com.project.compose;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.project.memoryerrorthree.Messager;

import java.io.File;

public class ImageViewLoader {

	public ImageViewLoader(final Messager messager,
			final ImageView imageView,
			final int type,
			final String path,
			final int style) {
		
		if (style == 6) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundColor(Color.WHITE);
		} else {
			if (type == 0) {
				String imagePath = resolvePath(messager, path);
				
				File imageFile = new File(imagePath);

				if (imageFile.exists()) {
					imageView.setImageDrawable(Drawable.createFromPath(imagePath));
				} else {
					imageView.setImageDrawable(null);
					imageView.setBackgroundColor(Color.WHITE);
				}
			} else {
				if (type == 1) {
					imageView.setImageDrawable(null);
					imageView.setBackgroundColor(Color.WHITE);
				} else {
					imageView.setImageDrawable(null);
					imageView.setBackgroundColor(Color.BLACK);
				}
			}
		}
	}
	
	/**
	 * Keeps only the part after the last slash, e.g. "a/b/pic.png" becomes the files directory
	 * plus "/pic.png".
	 */
	private String resolvePath(final Messager messager, final String path) {
		String toReturn;
		
		if (path != null && path.contains("/")) {
			String pathParts[] = path.split("/");
			toReturn = messager.getFilesDir() + "/" + pathParts[pathParts.length - 1];
		} else {
			toReturn = messager.getFilesDir() + "/" + path;
		}
		
		return toReturn;
	}
}
