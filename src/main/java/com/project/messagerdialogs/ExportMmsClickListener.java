package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.messagerdialogs.export.ExportMmsAttachments;

class ExportMmsClickListener implements DialogInterface.OnClickListener
{
    final ExportTypeClickListener parent;

    ExportMmsClickListener(ExportTypeClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The attachment export receives only messager and contactId. hourFormat and contactName
        // are not passed.
        new ExportMmsAttachments(parent.parent.messager, parent.parent.contactId).execute(new Void[0]);
    }
}
