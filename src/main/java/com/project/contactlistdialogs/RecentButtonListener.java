/*
 * Handles clicks on the change-log Recent button. It keeps only the activity, and on a click it
 * calls showNewInUpdate(true) on a new StartingPopups for that activity. It dismisses the clicked
 * dialog only if that call throws an exception.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;

class RecentButtonListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	
	RecentButtonListener(ChangeLogDialog dialog, Activity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	try { new StartingPopups(activity).showNewInUpdate(true); }
		catch (@SuppressWarnings("unused") Exception e) { dialog.dismiss(); }
	}
}
