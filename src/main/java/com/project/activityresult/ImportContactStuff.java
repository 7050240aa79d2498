/*
 * Copies a contact picked from the Android contacts provider into the newest row of the app's own
 * contacts table, then chains ContactPhotoImportTask to copy its photo. The constructor queries
 * the picked URI on the calling thread. importContact runs in the background, reading the name, up
 * to two phone numbers, the first email and the first postal address, and writes them with one
 * update. Its true or false result reaches showResult on the UI thread through publishProgress.
 * Fields without private are read by ContactPhotoImportTask after this task has finished.
 */
package com.project.activityresult;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

public class ImportContactStuff extends AsyncTask<Void, Boolean, Void> {
    public ImportContactStuff(Activity activity, Intent data, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.nameCursor = this.activity.getContentResolver().query(data.getData(), null, null, null,
                null);
    }

    protected Void importContact(Void... params) {
        try {
            {
                // Clears the newContactCancelled flag, retrying the commit up to five times until
                // one reports success; if all five fail, the import carries on anyway.
                boolean success = false;
                for (int i = 0; i < 5; i++) {
                    if (!success) {
                        SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
                        editor.putBoolean("newContactCancelled", false);
                        success = editor.commit();
                    } else {
                        break;
                    }
                }
            }
            // With no row for the picked URI, displayName stays an empty string and contactId
            // stays 0, so the later queries look for provider contact 0.
            if (nameCursor.moveToFirst()) {
                // getColumnIndexOrThrow makes a missing name column throw, which ends the import
                // with false.
                displayName = nameCursor.getString(nameCursor
                        .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                contactId = nameCursor.getLong(nameCursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
            }

            nameCursor.close();

            // The selection is built from the numeric id, e.g. contact_id = 42, so no arguments
            // array is passed.
            phoneCursor = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null,
                    null);

            // The first phone row fills cellPhone and the second otherPhone; further numbers are
            // not imported, and on an empty cursor moveToNext returns false so nothing is read.
            if (phoneCursor.moveToFirst()) {
                cellPhone = phoneCursor.getString(phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }

            // USE DATA FROM SECOND POSSIBLE PHONE NUMBER
            if (phoneCursor.moveToNext()) {
                otherPhone = phoneCursor.getString(phoneCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phoneCursor.close();

            emailCursor = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null,
                    null);

            // Only the first email row is kept.
            if (emailCursor.moveToFirst()) {
                email = emailCursor.getString(emailCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }

            emailCursor.close();

            addressCursor = activity.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = "
                                    + contactId, null, null);

            // Only the first postal address is used; its street, city, region and postcode fill
            // address, city, state and zip.
            if (addressCursor.moveToFirst()) {
                address = addressCursor.getString(addressCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                city = addressCursor.getString(addressCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                state = addressCursor
                        .getString(addressCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                zip = addressCursor
                        .getString(addressCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
            }

            addressCursor.close();

            // Each non-null field becomes one column of the update; fields never read from a
            // cursor still hold their initial empty strings and are written as such, while a null
            // column value leaves that column unchanged.
            ContentValues values = new ContentValues();
            if ((displayName != null) && (displayName instanceof String)) {
                values.put("Name", (String) displayName);
            }
            if ((cellPhone != null) && (cellPhone instanceof String)) {
                values.put("Cellphone", (String) cellPhone);
            }
            if ((otherPhone != null) && (otherPhone instanceof String)) {
                values.put("OtherPhone", (String) otherPhone);
            }
            if ((address != null) && (address instanceof String)) {
                values.put("Address", (String) address);
            }
            if ((city != null) && (city instanceof String)) {
                values.put("City", (String) city);
            }
            if ((state != null) && (state instanceof String)) {
                values.put("State", (String) state);
            }
            if ((zip != null) && (zip instanceof String)) {
                values.put("Zip", (String) zip);
            }
            if ((email != null) && (email instanceof String)) {
                values.put("Email", (String) email);
            }

            // the newest contact row is the one to update
            contactCursor = activity.getContentResolver().query(ContactsUris.contactsContentUri,
                    null, null, null, "ContactId DESC");
            // If the app's table is empty, contactIdText keeps its empty string, the update then
            // matches no row and returns 0, and the import fails.
            if (contactCursor.moveToFirst()) {
                contactIdText = contactCursor.getString(contactCursor
                        .getColumnIndex("ContactId"));
            }
            contactCursor.close();

            // FAIL WHEN NOTHING WAS UPDATED
            if ((values != null) && (contactIdText instanceof String) && (values.size() > 0)) {
                // update returns the number of changed rows; the Exception thrown here is caught
                // below and turned into a false result.
                if (activity.getContentResolver().update(
                        ContactsUris.contactsContentUri,
                        values,
                        "ContactId='" + contactIdText + "'",
                        null) == 0) {
                    throw new Exception();
                }
            } else {
                throw new Exception();
            }

            publishProgress(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            publishProgress(false);
        }
        return null;
    }

    protected void showResult(Boolean... result) {
        try {
            // STOP PROGRESS DIALOG
            try {
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // On success the photo stage starts after this spinner is dismissed and shows its own;
            // it reads this task's fields, so it is given this instance.
            if (result[0] == true) {
                ContactPhotoImportTask photoImportTask = new ContactPhotoImportTask(this);
                photoImportTask.execute();
            } else {
                // On failure nothing is chained, so no photo is imported and the list callback is
                // not called from this path.
                Toast.makeText(
                        activity,
                        ResourcesCache.getInstance(activity.getApplicationContext()).resources
                                .getString(R.string.manual_import_required), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(
                    activity,
                    ResourcesCache.getInstance(activity.getApplicationContext()).resources
                            .getString(R.string.manual_import_required), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return importContact(params);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources
                .getString(R.string.Importing_Contact_Info));
        this.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        showResult(values);
    }

    /**
     * Provider contact id, used to look up phones, email, address and photo.
     */
    long contactId = 0;
    /**
     * ContactId of the app's newest row, kept as an Object; it selects the row to update and names
     * the thumbnail file.
     */
    Object contactIdText = "";
    /**
     * Picked contact's name; ContactPhotoImportTask passes it to DeleteContactDialog.
     */
    Object displayName = "";

    private Cursor phoneCursor;
    private Cursor emailCursor;
    private Cursor nameCursor;
    private Cursor addressCursor;
    private Object cellPhone = "";
    private Object otherPhone = "";
    private Object email = "";
    private Object address = "";
    private Object city = "";
    private Object state = "";
    private Object zip = "";

    Activity activity;

    private Cursor contactCursor;
    ProgressDialog progressDialog;

    UpdateCallback callback;
}
