/*
 * onCreate builds one AppDialog with the exception extra as its message and a Close button bound
 * to ExceptionDialogListener, and shows it.
 */
package com.project.memoryerrorthree;

import android.app.Activity;
import android.os.Bundle;

import com.project.contactlistdialogs.AppDialog;

/**
 * Shows a crash report (the "exception" extra) in a dialog whose button closes this screen. It is
 * a plain Activity, so it does not install the crash handler of BaseActivity on itself.
 */
public class ExceptionHandler extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) leaves the Close button as the only way out of the dialog.
		new AppDialog(this)
				.setMessage(getIntent().getStringExtra("exception"))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Close), new ExceptionDialogListener(this))
				.show();
	}
}
