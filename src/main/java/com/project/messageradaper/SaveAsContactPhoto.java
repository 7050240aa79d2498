/*
 * Replaces a contact's stored photo with a 100x100 JPEG thumbnail of an MMS image. doInBackground
 * reads the contact's PhotoPath, writes the thumbnail over that file in the app's private storage,
 * and publishes whether compress succeeded. onProgressUpdate turns that into a success toast or a
 * toast of the error text.
 */
package com.project.messageradaper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.io.FileOutputStream;

public class SaveAsContactPhoto extends AsyncTask<Void, Boolean, Void> {

    private Messager messager;
    private String imagePath;
    private int recipientId;
    private Cursor cursor;
    private FileOutputStream fos;
    private Throwable error;

    public SaveAsContactPhoto(Messager messager, String imagePath, int recipientId) {
        this.messager = messager;
        this.imagePath = resolvePath(this.messager, imagePath);
        this.recipientId = recipientId;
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
     * Returns only the last path segment, so "a/b/p.jpg" gives "p.jpg", while null stays null.
     */
    private String baseName(Messager messager, String unresolvedPath){
        String path;
        if (unresolvedPath != null && unresolvedPath.contains("/")) {
            String[] array = unresolvedPath.split("/");
            path = array[array.length -1];
        } else if (unresolvedPath != null) {
            path = unresolvedPath;
        } else {
            path = null;
        }
        return path;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        boolean saved = false;
        try {
            System.gc();
            System.gc();
            System.gc();
            // Reads the PhotoPath column of the row whose ContactId equals recipientId. An empty
            // result makes getString throw, which ends in the catch below.
            cursor = messager.getContentResolver().query(ContactsUris.contactsContentUri, new String[] {"PhotoPath"},"ContactId='" + recipientId + "'", null, null);
            cursor.moveToFirst();
            // The stored path is resolved and then reduced to a bare name, because openFileOutput
            // takes a file name without separators and writes into getFilesDir(), the same
            // directory resolvePath points to.
            String destination = resolvePath(this.messager, cursor.getString(cursor.getColumnIndex("PhotoPath")));
            cursor.close();
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            fos = messager.openFileOutput(baseName(this.messager, destination), Context.MODE_PRIVATE);
            // The decoded image is scaled and centre-cropped to 100x100, the full-size bitmap is
            // recycled, and the result is written as JPEG at quality 80. saved is compress's own
            // return value.
            saved = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imagePath), 100, 100, ThumbnailUtils.OPTIONS_RECYCLE_INPUT).compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            super.publishProgress(saved);
        } catch (Throwable e) {
            error = e;
            e.printStackTrace();
            // A failure before the closes above would leave the cursor or the file open.
            if (cursor != null)
                cursor.close();
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            super.publishProgress(saved);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Boolean... saved) {
        // When compress returns false without throwing, error stays null, so no toast appears at
        // all.
        if (saved[0])
            Toast.makeText(messager, ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Photo_Saved_To_Contact), Toast.LENGTH_SHORT).show();
        else if (error != null)
            Toast.makeText(messager, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
