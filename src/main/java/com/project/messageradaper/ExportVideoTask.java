/*
 * Copies a video from the app's files directory to dcim/Videos on external storage while a spinner
 * dialog is shown. onPreExecute shows the dialog, doInBackground does the copy and publishes one
 * result code, and onProgressUpdate dismisses the dialog and shows a toast for that code. On
 * success it also asks the media scanner to index the copy through ExportScanListener. exportPath
 * is set on the worker thread during the copy and read afterwards on the UI thread.
 */
package com.project.messageradaper;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ExportVideoTask extends AsyncTask<Void, Integer, Void> {

    private Messager messager;
    private ProgressDialog progressDialog;
    private String sourcePath;
    private String exportPath;
    private File sourceFile;
    private BufferedOutputStream output;
    private BufferedInputStream input;
    private int count;
    private byte[] buffer;
    /**
     * These result codes travel through publishProgress, and onProgressUpdate compares result[0]
     * against them, so the three values must stay distinct.
     */
    private int successCode = 1;
    private int errorCode = 2;
    private int memoryCode = 3;

    public ExportVideoTask(Messager messager, String sourcePath) {
        this.messager = messager;
        this.sourcePath = resolvePath(this.messager, sourcePath);
    }

    /**
     * Keeps the last path segment under getFilesDir(): "a/b/clip.mp4" becomes <filesDir>/clip.mp4,
     * and null stays null.
     */
    private String resolvePath(Messager messager, String unresolvedPath) {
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

    /**
     * Returns the text after the last "/", so "a/b/clip.mp4" gives "clip.mp4". A null sourcePath
     * makes split throw, which the catch in doInBackground reports as errorCode.
     */
    private String fileName(String videoPath) {
        String[] array = videoPath.split("/");
        return array[array.length - 1];
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            System.gc();
            //noinspection ResultOfMethodCallIgnored
            new File(Environment.getExternalStorageDirectory().toString() + "/dcim/Videos").mkdirs();
            //noinspection ResultOfMethodCallIgnored
            new File(Environment.getExternalStorageDirectory().toString() + "/dcim/Videos/" + fileName(sourcePath)).createNewFile();
            // The copy keeps the source's file name, so exporting the same video twice targets the
            // same file, and FileOutputStream truncates it before writing.
            exportPath = Environment.getExternalStorageDirectory().toString() + "/dcim/Videos/" + fileName(sourcePath);
            FileOutputStream fos = new FileOutputStream(new File(exportPath));
            System.gc();
            sourceFile = new File(sourcePath);
            buffer = new byte[10240];
            System.gc();
            input = new BufferedInputStream(new FileInputStream(sourceFile), 10240);
            output = new BufferedOutputStream(fos, 10240);
            count = 0;
            System.gc();
            try {
                // Copies in chunks of up to 10240 bytes. read returns -1 only at end of stream,
                // and count says how many bytes of buffer are valid for the matching write.
                while ((count = input.read(buffer, 0, 10240)) != -1) {
                    output.write(buffer, 0, count);
                }
                // Flushing here, outside the inner catch, lets a write failure reach the outer
                // catch and become errorCode, whereas errors from close below are only printed.
                output.flush();
            } finally {
                try {
                    output.close();
                    input.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reached only after the whole copy and flush finished, so success is reported even if
            // closing a stream failed.
            super.publishProgress(successCode);
        } catch (Throwable e) {
            // Throwable is caught so that OutOfMemoryError, which is not an Exception, still
            // produces a result. It maps to memoryCode, and every other failure maps to errorCode.
            if (e instanceof OutOfMemoryError) {
                System.gc();
                super.publishProgress(memoryCode);
            } else {
                super.publishProgress(errorCode);
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog = new ProgressDialog(messager);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Exporting_Shady_Video));
            // A cancelable dialog can be dismissed with back, but nothing here stops the copy when
            // that happens.
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... result) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // result[0] is the single code from doInBackground. exportPath is complete only after
            // a successful copy, so the scan runs only in this branch.
            if (result[0] == successCode) {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Export_Successful), Toast.LENGTH_SHORT).show();
                MediaScannerConnection.scanFile(messager, new String[]{exportPath}, null, new ExportScanListener(this));
            } else if (result[0] == errorCode) {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();
            } else if (result[0] == memoryCode) {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
