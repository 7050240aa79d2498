/*
 * Second stage of a contact import: copies the picked contact's photo from the Android contacts
 * provider into app-private storage as a 100 by 100 JPEG, then hands control back to the list.
 * Everything it needs is read through the ImportContactStuff that started it. The provider id
 * finds the photo and the app's own ContactId text names the file. The activity, callback and
 * display name also come from there. Its own spinner replaces that task's progressDialog field.
 */
package com.project.activityresult;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.DeleteContactDialog;
import com.project.memoryerrorthree.R;

import java.io.FileOutputStream;
import java.io.InputStream;

class ContactPhotoImportTask extends AsyncTask<Void, Boolean, Void> {
    ContactPhotoImportTask(ImportContactStuff newContactTask) {
        this.contactTask = newContactTask;
    }

    protected Void importPhoto(Void... params) {
        try {
            System.gc();
            System.gc();

            // The photo is looked up by the provider's contact id; for a contact without a photo
            // the stream is null, decoding or closing it throws, and the catch reports false.
            InputStream in = ContactsContract.Contacts
                    .openContactPhotoInputStream(
                            this.contactTask.activity.getContentResolver(),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                    this.contactTask.contactId));
            Bitmap photo;
            try {
                photo = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 100, 100,false);
            } finally {
                // Closing in finally releases the provider stream even when decoding or scaling
                // throws.
                in.close();
            }
            // The file is named after the app's own row id, e.g. thumbnail12 for ContactId 12, not
            // after the provider id used above.
            FileOutputStream out = this.contactTask.activity.openFileOutput(
                    "thumbnail" + this.contactTask.contactIdText, Context.MODE_PRIVATE);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            publishProgress(true);
        } catch (Throwable ex) {
            System.gc();
            publishProgress(false);
        }

        return null;
    }

    protected void showResult(Boolean... result) {
        try {
            // STOP PROGRESS DIALOG
            try {
                if ((this.contactTask.progressDialog != null)
                        && (this.contactTask.progressDialog.isShowing())) {
                    this.contactTask.progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A failed photo step only adds a message; the contact data itself was already saved
            // by the first stage.
            if (result[0] == false) {
                Toast.makeText(
                        this.contactTask.activity,
                        ResourcesCache.getInstance(this.contactTask.activity.getApplicationContext()).resources
                                .getString(R.string.No_Photo_To_Import), Toast.LENGTH_SHORT).show();
            }

            // Runs whatever the photo outcome; displayName starts as an empty string, so this is
            // skipped only when the provider returned a null name.
            if ((this.contactTask.displayName != null)
                    && (this.contactTask.displayName instanceof String)) {
                this.contactTask.callback.onUpdate();

                new DeleteContactDialog(this.contactTask.activity,
                        (String) this.contactTask.displayName).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            Toast.makeText(
                    this.contactTask.activity,
                    ResourcesCache.getInstance(this.contactTask.activity.getApplicationContext()).resources
                            .getString(R.string.photo_from_sd_required), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return importPhoto(params);
    }

    @Override
    protected void onPreExecute() {
        // Overwrites the field that held the first stage's spinner, which showResult there has
        // already dismissed.
        this.contactTask.progressDialog = new ProgressDialog(this.contactTask.activity);
        this.contactTask.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.contactTask.progressDialog
                .setMessage(this.contactTask.activity
                        .getString(R.string.Importing_Contact_Photo));
        this.contactTask.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        showResult(values);
    }

    private final ImportContactStuff contactTask;
}
