/*
 * Acts on the position tapped in a background picker for one contact. Positions 0 to 2 write that
 * position into the contact's Background column through the content resolver. Position 0 then
 * opens the system image picker, while 1 and 2 refresh the image view with an ImageViewLoader.
 * Position 3 saves nothing and instead opens a prompt whose Continue button goes to
 * WallpaperContinueListener. Any exception goes to Messager.reportError.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.compose.ImageViewLoader;
import com.project.contactlistdialogs.AppDialog;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class BackgroundPickListener implements DialogInterface.OnClickListener
{
    final BackgroundPickerDialog dialog;
    private final String path;
    private final int theme;
    private final Messager messager;
    private final int contactId;
    private final ImageView imageView;

    BackgroundPickListener(BackgroundPickerDialog inDialog, Messager inMessager, int inContactId, ImageView inImageView, String inPath, int inTheme)
    {
        dialog = inDialog;
        messager = inMessager;
        contactId = inContactId;
        imageView = inImageView;
        path = inPath;
        theme = inTheme;
    }

    /**
     * The dialog parameter shadows the field of the same name, so each cancel below closes the
     * clicked dialog, not the stored field.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {

            if (which == 0)
            {
                // The picker closes first, and Background is set to 0 before any image has
                // actually been chosen.
                dialog.cancel();
                ContentValues values = new ContentValues();
                values.put("Background", 0);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The chosen image arrives later in Messager's onActivityResult with request code
                // 14; nothing here waits for it.
                messager.startActivityForResult(pickImage, 14);
            }
            else if (which == 1)
            {
                ContentValues values = new ContentValues();
                values.put("Background", 1);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                // The loader is built for its effect on imageView and not kept. It gets the same
                // value, 1, that was just stored.
                new ImageViewLoader(messager, imageView, 1, path, theme);
                dialog.cancel();
            }
            else if (which == 2)
            {
                ContentValues values = new ContentValues();
                values.put("Background", 2);
                messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
                new ImageViewLoader(messager, imageView, 2, path, theme);
                dialog.cancel();
            }
            else if (which == 3)
            {
                // This branch leaves the picker open and stores nothing; what happens next depends
                // on the Continue or Close button.
                AppDialog alert = new AppDialog(messager);
                alert.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.flikie_wallpaper));
                alert.setMessage(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.flikie_message));
                alert.setPositiveButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Continue), new WallpaperContinueListener(this, messager));
                alert.setNegativeButton(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Close), new BackgroundPickCancelListener(this));
                alert.show();
            }

        }
        catch (Exception error)
        {
            Messager.reportError(messager, error);
        }
    }
}
