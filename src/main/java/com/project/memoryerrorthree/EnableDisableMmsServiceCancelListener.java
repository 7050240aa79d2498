/*
 * Handles Cancel in the MMS service warning dialog with an empty method, so the dialog simply
 * closes and "enableDisableMMSService" keeps its stored value.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class EnableDisableMmsServiceCancelListener implements android.content.DialogInterface.OnClickListener {
	final EnableDisableMmsServiceToggleListener toggleListener;
	
	EnableDisableMmsServiceCancelListener(EnableDisableMmsServiceToggleListener listener) {
		toggleListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
