/*
 * Close button of the delete-options dialog. The handler is empty because AlertDialog closes
 * itself after any button click.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class DeleteOptionsCancelListener implements DialogInterface.OnClickListener
{
    final DeleteOptionsClickListener parent;

    DeleteOptionsCancelListener(DeleteOptionsClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        return;
    }
}
