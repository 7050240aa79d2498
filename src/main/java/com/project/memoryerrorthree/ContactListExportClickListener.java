/*
 * Click handler that passes its MainSettings to a new ContactExportTask and starts it with
 * execute(); nothing here waits for the task or reads its result.
 */
package com.project.memoryerrorthree;

import android.view.View;

/**
 * Builds a new ContactExportTask on every click, which e-mails the whole contact list.
 */
class ContactListExportClickListener implements View.OnClickListener {
	final MainSettings settings;

	ContactListExportClickListener(MainSettings mainSettings) {
		this.settings = mainSettings;
	}

	@Override
	public void onClick(View v) {
		ContactExportTask task = new ContactExportTask(settings);
		task.execute();
	}

}
