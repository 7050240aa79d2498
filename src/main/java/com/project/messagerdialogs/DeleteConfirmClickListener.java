/*
 * Continue button of the delete warning. It starts DeleteThreadTask for the ThreadOptionsDialog
 * three parents up, which removes the thread's attachment files and messages.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener
{
    final DeleteWarningClickListener parent;

    DeleteConfirmClickListener(DeleteWarningClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        new DeleteThreadTask(parent.parent.parent).execute(new Void[0]);
    }
}
