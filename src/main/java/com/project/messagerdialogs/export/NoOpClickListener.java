/*
 * Click handler for the Close button on the unwritable-storage warning. Its body is empty, so the
 * button only closes the dialog.
 */
package com.project.messagerdialogs.export;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	final ExportMmsAttachments task;

	NoOpClickListener(ExportMmsAttachments to) {
		task = to;

	}

	public void onClick(DialogInterface arg0, int arg1) {

	}

}
