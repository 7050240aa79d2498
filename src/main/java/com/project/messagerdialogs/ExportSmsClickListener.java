package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.messagerdialogs.export.ExportSmsThread;

class ExportSmsClickListener implements DialogInterface.OnClickListener
{
    final ExportTypeClickListener parent;

    ExportSmsClickListener(ExportTypeClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Starts the SMS export task asynchronously with the thread's messager, contactId,
        // hourFormat and contactName.
        new ExportSmsThread(parent.parent.messager, parent.parent.contactId, parent.parent.hourFormat, parent.parent.contactName).execute(new Void[0]);
    }
}
