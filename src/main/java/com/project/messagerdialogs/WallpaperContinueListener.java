/*
 * Opens a fixed market details page through the Messager it was built with. The dialog and button
 * index are ignored, so the same page opens for whichever button this listener is attached to.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.project.memoryerrorthree.Messager;

/**
 * Continue button of the wallpaper prompt, shown when the wallpaper app that
 * WallpaperInstalledCheck looks for is not installed. It opens that app's market page.
 */
class WallpaperContinueListener implements DialogInterface.OnClickListener
{
    final BackgroundPickListener parent;
    private final Messager messager;

    WallpaperContinueListener(BackgroundPickListener inParent, Messager inMessager)
    {
        parent = inParent;
        messager = inMessager;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.flikie.wallpapers.hd"));
        // FLAG_ACTIVITY_NEW_TASK starts the market page in a task of its own instead of on top of
        // the Messager.
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        messager.startActivity(market);
    }
}
