/*
 * Handles Cancel in the disable-filtering warning dialog with an empty method, so the dialog
 * closes and no preference or view changes.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class EnableDisableCancelListener implements android.content.DialogInterface.OnClickListener {
	final EnableDisableToggleListener toggleListener;
	
	EnableDisableCancelListener(EnableDisableToggleListener listener) {
		toggleListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
