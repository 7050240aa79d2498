/*
 * Handles the Delete button of ThreadOptionsDialog by opening a second dialog with three buttons.
 * The thread button leads to the delete warning, ttdmode flips the stored ttd_mode flag, and Close
 * does nothing. Each new listener receives this object and reaches the messager and contact
 * through parent.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class DeleteOptionsClickListener implements DialogInterface.OnClickListener
{
    final ThreadOptionsDialog parent;

    DeleteOptionsClickListener(ThreadOptionsDialog inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            LogoAlertDialogBuilder dialogBuilder = new LogoAlertDialogBuilder(parent.messager);
            dialogBuilder.setTitle(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.delete_messages));
            dialogBuilder.setMessage(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.delete_messages_messages));
            dialogBuilder.setPositiveButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.thread), new DeleteWarningClickListener(this));
            dialogBuilder.setNeutralButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.ttdmode), new TtdModeToggleListener(this));
            dialogBuilder.setNegativeButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.Close), new DeleteOptionsCancelListener(this));
            dialogBuilder.show();
        }
        catch (Exception error)
        {
            // Failures while building or showing the dialog go to Messager.reportError instead of
            // being thrown from the click.
            Messager.reportError(parent.messager, error);
        }
    }
}
