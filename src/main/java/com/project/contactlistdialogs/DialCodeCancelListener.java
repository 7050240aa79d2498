/*
 * Handles the Cancel button of DialCodeDialog by hiding the soft keyboard that the dialog forced
 * open when it was built; nothing is saved.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DialCodeCancelListener implements DialogInterface.OnClickListener {
	final DialCodeDialog dialog;
	private final Activity activity;
	private final EditText input;
	
	DialCodeCancelListener(DialCodeDialog dialog, Activity activity, EditText input) {
		this.dialog = dialog;
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int arg1) {
		((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
}
