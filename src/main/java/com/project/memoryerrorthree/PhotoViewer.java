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
     * @param f       file path or file name.
     * @return file path inside the files directory, or null if f is null.
     */
    String buildFilePath(final Context context, final String f) {
        String filePath;
        // Only the last path segment is kept, so "a/b/pic.jpg" becomes <files dir>/pic.jpg.
        if (f != null && f.contains("/")) {
            final String[] f2 = f.split("/");
            filePath = context.getFilesDir() + "/" + f2[f2.length - 1];
        } else {
            filePath = f != null ? context.getFilesDir() + "/" + f : null;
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
