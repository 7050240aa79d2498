/*
 * Shows the four-choice background picker for one contact: From SD card, Default, Black and a
 * wallpaper-app entry. WallpaperAppChecker posts this task when the package scan does not find
 * that app. Apart from the item list, it matches BackgroundChoiceTask and passes the same values
 * to BackgroundPickerDialog.
 */
package com.project.messagerdialogs;

import android.widget.ImageView;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class BackgroundChoiceWithDefaultTask implements Runnable
{
    final WallpaperAppChecker owner;
    private final ImageView imageView;
    private final String path;
    private final Messager messager;
    private final int contactId;
    private final int background;
    private final int theme;

    BackgroundChoiceWithDefaultTask(WallpaperAppChecker inOwner, Messager inMessager, ImageView inImageView, int inContactId, int inBackground, int inTheme, String inPath)
    {
        owner = inOwner;
        messager = inMessager;
        imageView = inImageView;
        contactId = inContactId;
        background = inBackground;
        theme = inTheme;
        path = inPath;
    }

    public void run()
    {
        // The wallpaper-app label sits at position 3. BackgroundPickListener handles position 3
        // differently: it opens a further prompt and saves no Background value.
        CharSequence[] items = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.From_SD_Card), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Default), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Black), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.flikie_wallpaper)};

        try
        {
            BackgroundPickerDialog dialog = new BackgroundPickerDialog(messager, imageView, contactId, background, theme, path, items);
            dialog.show();
        }
        catch (Exception error)
        {
            // Failures are shown through Main.exceptionPopup on the owner's Messager rather than
            // escaping on the handler's thread.
            Main.exceptionPopup(owner.messager, error);
        }
    }

}
