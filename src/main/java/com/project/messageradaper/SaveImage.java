/*
 * Saves an MMS image from the app's files directory to the device gallery as a JPEG.
 * doInBackground inserts a MediaStore image row, reads back its file path, writes the full image
 * through the row's URI and publishes the outcome. onProgressUpdate dismisses the spinner shown by
 * onPreExecute. It then either shows a success toast and scans savedPath, or shows an
 * out-of-memory or generic failure toast chosen from error, which was set on the worker thread.
 */
package com.project.messageradaper;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.OutputStream;

public class SaveImage extends AsyncTask<Void, Boolean, Void> {

    private Messager messager;
    private String imagePath;
    private Boolean saved;
    private ProgressDialog progressDialog;
    private Throwable error;
    /**
     * The on-disk path of the new gallery row, taken from its _data column. It stays null when the
     * query returns no row.
     */
    private String savedPath;

    public SaveImage(Messager messager, String imagePath) {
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

    /**
     * Returns the text after the last "/", which becomes the gallery display name, so
     * "a/b/pic.jpg" is shown as "pic.jpg".
     */
    private String fileName(String imagePath){
        String[] array = imagePath.split("/");
        return array[array.length - 1];
    }

    @Override
    protected Void doInBackground(Void... args) {
        saved = false;
        Uri uri = null;
        OutputStream out = null;
        try {
            System.gc();
            System.gc();
            System.gc();
            // Only the display name and MIME type are supplied, and MediaStore chooses the rest,
            // including where the file is stored.
            ContentValues contentValues = new ContentValues(2);
            contentValues.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, fileName(imagePath));
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = messager.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The inserted row's _data column gives the file path that the media scan needs after
            // the save.
            Cursor cursor = messager.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                savedPath = cursor.getString(cursor.getColumnIndex("_data"));
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            out = messager.getContentResolver().openOutputStream(uri);
            // Decodes the whole file at full size and writes it as JPEG at quality 100 through the
            // row's URI. If decodeFile returns null, calling compress on it throws, and that is
            // handled like any other failure.
            saved = BitmapFactory.decodeFile(imagePath).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            super.publishProgress(saved);
        } catch (Throwable e) {
            // Throwable also covers OutOfMemoryError, which onProgressUpdate reports with its own
            // message.
            System.gc();
            this.error = e;
            // A failed save leaves no empty gallery entry and no open stream behind.
            if (uri != null)
                messager.getContentResolver().delete(uri, null, null);
            try {
                if (out != null)
                    out.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            // Publishing here as well means onProgressUpdate runs, and the dialog is dismissed,
            // whatever the outcome.
            super.publishProgress(saved);
            e.printStackTrace();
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
    protected void onProgressUpdate(Boolean... saved) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (saved[0]) {
            Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Image_Saved_Successfully), Toast.LENGTH_SHORT).show();
            // Scanning savedPath makes the gallery index the new file, and MediaScanListener
            // receives the completion.
            MediaScannerConnection.scanFile(messager, new String[]{savedPath}, null, new MediaScanListener(SaveImage.this));
        } else {
            if (error instanceof OutOfMemoryError) {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Image_Failed_To_Save), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
