/*
 * Receives media scanner completion callbacks for the SaveImage instance given at construction;
 * the callback takes no action.
 */
package com.project.messageradaper;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	final SaveImage saver;
	
	MediaScanListener(SaveImage saver){
		this.saver = saver;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
}
