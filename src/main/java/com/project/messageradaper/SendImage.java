/*
 * Shares an MMS image through the system send chooser. doInBackground copies the image into the
 * MediaStore with the title "TempMMS" and publishes the returned content URI string, or null on
 * failure. onProgressUpdate dismisses the spinner. On success it opens an ACTION_SEND chooser with
 * that URI and starts a TempMmsDeleter for this task; on failure it shows an out-of-memory or
 * generic toast.
 */
package com.project.messageradaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class SendImage extends AsyncTask<Void, String, Void> {

    private String imagePath;
    private ProgressDialog progressDialog;
    private Throwable error;
    Messager messager;

    public SendImage(Messager messager, String imagePath) {
        this.messager = messager;
        this.imagePath = resolvePath(this.messager, imagePath);
    }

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
    protected Void doInBackground(Void... args) {
        try {
            System.gc();
            // insertImage reads the file at imagePath and returns the new row's URI as a string,
            // or null when the insert fails without throwing. That null takes the failure branch
            // with error still null, so the generic message appears.
            super.publishProgress(android.provider.MediaStore.Images.Media.insertImage(messager.getContentResolver(), imagePath, "TempMMS", "temp"));
        } catch (Throwable e) {
            System.gc();
            this.error = e;
            // The cast selects a single-element varargs call, so onProgressUpdate receives an
            // array holding one null rather than a null array, and path[0] can be read.
            super.publishProgress((String)null);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(messager);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Processing_Image));
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... path) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (path[0] != null) {
            Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Temp_MMS_Generated), Toast.LENGTH_SHORT).show();
            Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.You_Have_Two_Minutes_To_Send_The_Image), Toast.LENGTH_SHORT).show();
            messager.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra(Intent.EXTRA_STREAM, Uri.parse(path[0])).putExtra(Intent.EXTRA_SUBJECT, "Check This Out!").setType("image/*"), "Send Image Using"));
            new TempMmsDeleter(this).start();
        } else {
            if (error instanceof OutOfMemoryError) {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Temp_MMS_Generation_Failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
