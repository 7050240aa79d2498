/*
 * Confirm button of the backup dialog: it finishes the host activity, then starts
 * BackupContactListActivity through the settings fragment that the task holds.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.Intent;

class BackupConfirmListener implements DialogInterface.OnClickListener {

	final BackupClickListener task;

	BackupConfirmListener(final BackupClickListener task) {
		this.task = task;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
		task.settings.mContext.finish();
		task.settings.startActivity(new Intent(task.settings.mContext,
				BackupContactListActivity.class));
	}

}
