/*
 * Cancel button of the thread-options dialog. The handler is empty because AlertDialog dismisses
 * itself after any button click.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class ThreadOptionsCancelListener implements DialogInterface.OnClickListener
{
    final ThreadOptionsDialog parent;

    ThreadOptionsCancelListener(ThreadOptionsDialog inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        return;
    }
}
