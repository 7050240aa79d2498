/*
 * Cancel button of the export-type dialog. The handler is empty because AlertDialog dismisses
 * itself after any button click.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

class ExportTypeCancelListener implements DialogInterface.OnClickListener
{
    final ExportTypeClickListener parent;

    ExportTypeCancelListener(ExportTypeClickListener inParent)
    {
        parent = inParent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        return;
    }
}
