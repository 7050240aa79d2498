/*
 * Handles the Export button of ThreadOptionsDialog by asking which kind of export to run. The sms
 * button goes to ExportSmsClickListener, the mms button to ExportMmsClickListener, and Cancel
 * closes the dialog. Each listener keeps this object as parent, so it can reach the thread's
 * messager, contactId, hourFormat and contactName through parent.parent.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class ExportTypeClickListener implements DialogInterface.OnClickListener
{
    final ThreadOptionsDialog parent;

    ExportTypeClickListener(ThreadOptionsDialog inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            LogoAlertDialogBuilder dialogBuilder = new LogoAlertDialogBuilder(parent.messager);
            dialogBuilder.setTitle(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.which_type));
            dialogBuilder.setMessage(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.Export_Thread_Message));
            dialogBuilder.setPositiveButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.sms), new ExportSmsClickListener(this));
            dialogBuilder.setNeutralButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.mms), new ExportMmsClickListener(this));
            dialogBuilder.setNegativeButton(ResourcesCache.getInstance(parent.messager.getApplicationContext()).resources.getString(R.string.Cancel), new ExportTypeCancelListener(this));
            dialogBuilder.show();
        }
        catch (Exception error)
        {
            // Failures while building or showing the dialog go to Messager.reportError rather than
            // being thrown from the click.
            Messager.reportError(parent.messager, error);
        }
    }
}
