/*
 * Confirm button of the restore dialog: it finishes the host activity, then starts
 * RestoreContactListActivity through the settings fragment that the task holds.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.Intent;

class RestoreConfirmListener implements DialogInterface.OnClickListener {

	final RestoreCheckTask task;

	RestoreConfirmListener(final RestoreCheckTask task) {
		this.task = task;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
		task.settings.mContext.finish();
		task.settings.startActivity(new Intent(task.settings.mContext,
				RestoreContactListActivity.class));
	}

}
