/*
 * Negative-button handler for the call history filter warning dialog. It changes no preference, so
 * the filter stays enabled.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class CallHistoryFilterCancelListener implements DialogInterface.OnClickListener {
	final CallHistoryFilterClickListener owner;
	
	CallHistoryFilterCancelListener(CallHistoryFilterClickListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
    	// Tapping an AlertDialog button already dismisses the dialog, so nothing more is needed
    	// here.
    	return;
    }
}
