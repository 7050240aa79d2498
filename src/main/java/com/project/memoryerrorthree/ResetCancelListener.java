/*
 * Negative-button handler for the reset confirmation dialog; onClick does nothing, so cancelling
 * leaves every preference untouched.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
	final ResetSettingsClickListener clickListener;
	
	ResetCancelListener(ResetSettingsClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
