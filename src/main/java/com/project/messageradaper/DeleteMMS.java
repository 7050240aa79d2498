/*
 * Deletes one MMS in the background by removing its attachment file under the app's files
 * directory and its message row, then shows a confirmation toast on the UI thread. The constructor
 * resolves the path once. When that path resolves to null, doInBackground deletes nothing and no
 * toast appears.
 */
package com.project.messageradaper;

import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.File;

public class DeleteMMS extends AsyncTask<Void, Integer, Void> {

    private Messager messager;
    private String filePath;
    private int messageId;

    public DeleteMMS(Messager messager, int messageId, String filePath) {
        this.messager = messager;
        this.messageId = messageId;
        this.filePath = resolvePath(this.messager, filePath);
    }

    /**
     * Keeps only the last path segment and places it in getFilesDir(), so "x/y/pic.jpg" and
     * "pic.jpg" both become <filesDir>/pic.jpg, while null stays null.
     */
    private String resolvePath(Messager messager, String unresolvedPath){
        String path;
        if (unresolvedPath != null && unresolvedPath.contains("/")) {
            String[] array = unresolvedPath.split("/");
            path = messager.getFilesDir() + "/" + array[array.length - 1];
        } else if (unresolvedPath != null) {
            path = messager.getFilesDir() + "/" + unresolvedPath;
        } else {
            path = null;
        }
        return path;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            messager.getContentResolver().delete(SmsColumns.smsContentUri, "_id='" + messageId + "'", null);
            // Called with no values, this only triggers onProgressUpdate on the UI thread, which
            // shows the toast.
            publishProgress();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        try {
            Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Message_Deleted),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
