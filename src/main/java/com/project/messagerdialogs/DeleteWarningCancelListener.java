/*
 * Cancel button of the delete warning. The handler is empty because AlertDialog dismisses itself
 * after any button click.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class DeleteWarningCancelListener implements DialogInterface.OnClickListener
{
    final DeleteWarningClickListener parent;

    DeleteWarningCancelListener(DeleteWarningClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        return;
    }
}
