/*
 * Close-button handler for the wallpaper-app prompt. It is empty because AlertDialog dismisses
 * itself after any button click.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class BackgroundPickCancelListener implements DialogInterface.OnClickListener
{
    final BackgroundPickListener parent;

    BackgroundPickCancelListener(BackgroundPickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        return;
    }
}
