/*
 * Cancel button for the restore dialog; its onClick does nothing, so the dialog simply closes.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {

	final RestoreCheckTask task;

	RestoreCancelListener(final RestoreCheckTask task) {
		this.task = task;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
	}

}
