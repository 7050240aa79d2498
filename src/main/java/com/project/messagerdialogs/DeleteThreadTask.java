/*
 * Deletes one contact's message thread in the background while a spinner is shown. onPreExecute
 * shows the spinner on the UI thread. doInBackground then queries the contact's SMS rows, deletes
 * each row's file from the app's files directory, and deletes the rows. The spinner is dismissed
 * through publishProgress, whose onProgressUpdate runs back on the UI thread.
 */
package com.project.messagerdialogs;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;

import com.project.cache.ResourcesCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.File;

class DeleteThreadTask extends AsyncTask
{
    final ThreadOptionsDialog threadOptions;
    /**
     * Set in onPreExecute before the background work begins. dismissProgress checks it for null
     * and isShowing before dismissing.
     */
    ProgressDialog progressDialog;

    DeleteThreadTask(ThreadOptionsDialog inThreadOptions)
    {
        threadOptions = inThreadOptions;
    }

    protected Void deleteThreadFiles(Void... none)
    {
        try
        {
            // Files are removed before the rows because their names come from the Path column of
            // these same rows.
            Cursor data = threadOptions.messager.getContentResolver().query(SmsColumns.smsContentUri, null, "ContactId='" + threadOptions.contactId + "'", null, null);
            while (data.moveToNext())
            {
                // A failure on one row is only printed, so a bad path does not stop the remaining
                // files or the row delete.
                try
                {
                    int pathColumn = data.getColumnIndex("Path");
                    // Only the last path segment is kept under getFilesDir; for example,
                    // a/b/pic.jpg becomes filesDir/pic.jpg.
                    String resolvedPath = threadOptions.resolveFilePath(threadOptions.messager, data.getString(pathColumn));
                    if (resolvedPath != null)
                    {
                        File attachmentFile = new File(resolvedPath);
                        if (attachmentFile != null)
                        {
                            if (attachmentFile.exists())
                            {
                                attachmentFile.delete();
                            }
                        }
                    }
                }
                catch (Exception error)
                {
                    error.printStackTrace();
                }
            }
            data.close();
            threadOptions.messager.getContentResolver().delete(SmsColumns.smsContentUri, "ContactId='" + threadOptions.contactId + "'", null);
            // Reached only if the query and delete succeed. After an exception, the catch below
            // dismisses the spinner.
            publishProgress(new Void[0]);
        }
        catch (Exception error)
        {
            Messager.reportError(threadOptions.messager, error);
            publishProgress(new Void[0]);
        }
        return (null);
    }

    protected void dismissProgress(Void... none)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    protected Object doInBackground(Object... params)
    {
        // The casts hold because execute and publishProgress are given Void arrays, which pass
        // through the Object varargs unchanged.
        return deleteThreadFiles((Void[]) params);
    }

    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(threadOptions.messager);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResourcesCache.getInstance(threadOptions.messager.getApplicationContext()).resources.getString(R.string.Deleting_Thread));
        progressDialog.show();
    }

    protected void onProgressUpdate(Object... none)
    {
        dismissProgress((Void[]) none);
    }
}
