/*
 * Imports a photo picked from storage as a contact thumbnail. The constructor looks up the picked
 * image's file path. The background step decodes the image, scales it to 100 by 100 and writes it
 * as a PNG into app-private storage, then publishes the outcome as progress so the UI thread can
 * react. The spinner from onPreExecute is closed by whichever comes first: a published result,
 * DialogDismisser after ten seconds, or PhotoCancelListener when the user cancels. The done flag
 * records that a real result was shown, so a later cancel does nothing.
 */
package com.project.activityresult;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

import java.io.FileOutputStream;

public class ContactPhotoFromSD extends AsyncTask<Void, Boolean, Void> {
    public ContactPhotoFromSD(Activity activity, Intent data, UpdateCallback callback) {
        this.activity = activity;
        // Runs on the constructing thread, before execute; only the DATA column, the file path of
        // the picked image, is requested.
        this.cursor = this.activity.getContentResolver().query(data.getData(),
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        // The target contact comes from the saved preference, not from the intent; with no saved
        // value it is 0, giving the file name thumbnail0.
        this.contactId = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("contactId", 0);
        this.callback = callback;
    }

    protected Void importPhoto(Void... params) {
        try {
            System.gc();
            System.gc();
            System.gc();
            // The listener is attached only here, after onPreExecute has created the dialog on the
            // UI thread.
            progressDialog.setOnCancelListener(new PhotoCancelListener(this));
            System.gc();


            if (cursor.moveToFirst()) {
                // The whole image is decoded first and then stretched to exactly 100 by 100
                // without filtering, so a 3000 by 2000 photo loses its aspect ratio.
                Bitmap photo = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeFile(cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA))), 100,100,false);
                // MODE_PRIVATE overwrites an existing thumbnail for this contact, once the new
                // photo has decoded.
                FileOutputStream out = activity.openFileOutput("thumbnail" + contactId, Context.MODE_PRIVATE);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

                publishProgress(true);
            } else {
                // With no row for the picked URI a null array is published; result[0] then throws
                // in showResult, and its catch block shows the invalid-format message.
                publishProgress((Boolean[]) null);
            }

            cursor.close();
        } catch (Throwable ex) {
            if (cursor != null) cursor.close();
            System.gc();
            publishProgress(false);
        }

        return null;
    }

    // lets the cancel listener publish progress from outside the task
    void publishResult(Boolean... values) {
        publishProgress(values);
    }

    protected void showResult(Boolean... result) {
        try {
            // STOP PROGRESS DIALOG
            if ((progressDialog != null) && (progressDialog.isShowing())) {
                progressDialog.dismiss();
            }

            // done is set before the callback or message, so PhotoCancelListener ignores any
            // cancel that arrives afterwards.
            if (result[0] == true) {
                done = true;

                callback.onUpdate();
            } else if (result[0] == false) {
                done = true;

                Toast.makeText(
                        activity,
                        ResourcesCache.getInstance(activity.getApplicationContext()).resources
                                .getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {

            try {
                ex.printStackTrace();

                // STOP PROGRESS DIALOG
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }

                Toast.makeText(
                        activity,
                        ResourcesCache
                                .getInstance(activity.getApplicationContext()).resources
                                .getString(R.string.Format_Invalid_Use_A_Different_Photo), Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception ex2) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return importPhoto(params);
    }

    @Override
    protected void onPreExecute() {
        try {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources
                    .getString(R.string.Importing_SD_Photo));
            this.progressDialog.show();

            // The Handler is created on the UI thread here, so the dismiss runs there ten seconds
            // later; dismissing does not fire the cancel listener.
            new Handler().postDelayed(new DialogDismisser(this), 10000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        showResult(values);
    }

    private int contactId;
    private Activity activity;
    ProgressDialog progressDialog;
    private Cursor cursor;
    Boolean done = false;
    private UpdateCallback callback;
}
