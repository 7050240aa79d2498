package com.project.memoryerrorthree;

import android.content.Context;
import android.os.Bundle;

import com.project.memoryerrorthree.base.BaseActivity;

public class PhotoViewer extends BaseActivity {

    Throwable failure;

    /**
     * Adjust file path.
     *
     * @param context context whose files directory is used.
     * @param path    file path or file name.
     * @return file path inside the files directory, or null if path is null.
     */
    String buildFilePath(final Context context, final String path) {
        String filePath;
        // Only the last path segment is kept, so "a/b/pic.jpg" becomes <files dir>/pic.jpg.
        if (path != null && path.contains("/")) {
            final String[] segments = path.split("/");
            filePath = context.getFilesDir() + "/" + segments[segments.length - 1];
        } else {
            filePath = path != null ? context.getFilesDir() + "/" + path : null;
        }
        return filePath;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.viewer);

        // The photo is loaded by PhotoLoadTask after the layout is set.
        new PhotoLoadTask(this).execute();
    }
}
