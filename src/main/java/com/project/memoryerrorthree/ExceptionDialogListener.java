/*
 * Dialog button listener that calls finish() on the ExceptionHandler it was built with, whichever
 * button was pressed.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class ExceptionDialogListener implements DialogInterface.OnClickListener {
	final ExceptionHandler exceptionHandler;

	ExceptionDialogListener(final ExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	public void onClick(final DialogInterface dialog, final int whichButton) {
		exceptionHandler.finish();
	}
}
