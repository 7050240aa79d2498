package com.project.messageradaper;

import android.net.Uri;

/**
 * MediaScannerConnection.scanFile calls this once ExportVideoTask's copy has been scanned; it
 * holds the task and ignores the path and URI.
 */
class ExportScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    final ExportVideoTask task;

    ExportScanListener(ExportVideoTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
