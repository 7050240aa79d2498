/*
 * Shows the three-choice background picker for one contact: From SD card, White and Black.
 * WallpaperAppChecker posts this task when the installed-package scan finds the wallpaper app. The
 * task passes the contact, image view, background, theme and path straight to
 * BackgroundPickerDialog.
 */
package com.project.messagerdialogs;

import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class BackgroundChoiceTask implements Runnable
{
    final WallpaperAppChecker owner;
    private final ImageView imageView;
    private final String path;
    private final Messager messager;
    private final int contactId;
    private final int background;
    private final int theme;

    BackgroundChoiceTask(WallpaperAppChecker inOwner, Messager inMessager, ImageView inImageView, int inContactId, int inBackground, int inTheme, String inPath)
    {
        owner = inOwner;
        messager = inMessager;
        imageView = inImageView;
        contactId = inContactId;
        // The background argument is passed unchanged to the dialog.
        background = inBackground;
        theme = inTheme;
        path = inPath;
    }

    public void run()
    {
        // Labels are read through the shared ResourcesCache for the application context. This list
        // has no wallpaper-app entry.
        CharSequence[] items = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.From_SD_Card), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.White), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Black)};

        try
        {
            BackgroundPickerDialog dialog = new BackgroundPickerDialog(messager, imageView, contactId, background, theme, path, items);
            dialog.show();
        }
        catch (Exception error)
        {
            // Any failure while building or showing the dialog goes to Main.exceptionPopup with
            // the owner's Messager, so it does not escape the posted Runnable.
            Main.exceptionPopup(owner.messager, error);
        }
    }

}
