/*
 * Receives scan-completion callbacks for exported MMS images. It keeps the task reference but does
 * nothing when a scan ends.
 */
package com.project.messagerdialogs.export;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MmsScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final ExportMmsAttachments task;

	MmsScanListener(ExportMmsAttachments to) {
		task = to;

	}

	public void onScanCompleted(String path, Uri uri) {

	}

}
