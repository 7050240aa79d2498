/*
 * Handles the thread button of the delete-options dialog by asking for confirmation. It shows a
 * Warning dialog whose Continue button starts the deletion through DeleteConfirmClickListener and
 * whose Cancel button does nothing.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class DeleteWarningClickListener implements DialogInterface.OnClickListener
{
    final DeleteOptionsClickListener parent;

    DeleteWarningClickListener(DeleteOptionsClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // parent.parent reaches the ThreadOptionsDialog two levels up, which supplies the messager
        // used for the dialog and every string in it.
        LogoAlertDialogBuilder dialogBuilder = new LogoAlertDialogBuilder(parent.parent.messager);
        dialogBuilder.setTitle(ResourcesCache.getInstance(parent.parent.messager.getApplicationContext()).resources.getString(R.string.Warning));
        dialogBuilder.setMessage(ResourcesCache.getInstance(parent.parent.messager.getApplicationContext()).resources.getString(R.string.Delete_Thread_Message));
        dialogBuilder.setPositiveButton(ResourcesCache.getInstance(parent.parent.messager.getApplicationContext()).resources.getString(R.string.Continue), new DeleteConfirmClickListener(this));
        dialogBuilder.setNegativeButton(ResourcesCache.getInstance(parent.parent.messager.getApplicationContext()).resources.getString(R.string.Cancel), new DeleteWarningCancelListener(this));
        dialogBuilder.show();
    }
}
