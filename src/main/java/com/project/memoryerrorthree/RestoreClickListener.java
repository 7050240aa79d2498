/*
 * Connects a click to a restore check. The listener holds only MainSettings and passes it to each
 * new task, which does the work.
 */
package com.project.memoryerrorthree;

import android.view.View;

/**
 * Builds a new RestoreCheckTask on every click and runs it with no arguments.
 */
class RestoreClickListener implements View.OnClickListener {
	final MainSettings settings;

	RestoreClickListener(MainSettings mainSettings) {
		this.settings = mainSettings;
	}

	@Override
	public void onClick(View v) {
		RestoreCheckTask task = new RestoreCheckTask(settings);
		task.execute();		
	}

}
