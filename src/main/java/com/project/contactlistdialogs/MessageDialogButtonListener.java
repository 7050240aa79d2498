/*
 * Handles clicks on MessageDialog's Close button. It keeps only the activity, and on a click it
 * shows a new DialCodeDialog for that activity. It dismisses the clicked dialog only if building
 * or showing that dialog throws an exception.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;

class MessageDialogButtonListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	
	MessageDialogButtonListener(MessageDialog dialog, Activity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	try { new DialCodeDialog(activity).show(); } 
		catch (@SuppressWarnings("unused") Exception e) { dialog.dismiss(); }
	}
}
