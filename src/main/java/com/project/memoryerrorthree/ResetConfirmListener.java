/*
 * Positive-button handler for the reset dialog that clears the preferences off the click thread.
 * The Handler is created here on the thread delivering the click, so whichever of the success or
 * failure runnables the reset thread posts runs back on that thread.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.os.Handler;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetSettingsClickListener clickListener;
	
	ResetConfirmListener(ResetSettingsClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	// Reset the preferences in a background thread
    	Handler handler = new Handler();
    	Runnable successRunnable = new ResetSuccessRunnable(this);
    	Runnable failureRunnable = new ResetFailureRunnable(this);
    	
    	new PreferencesResetThread(this, handler, successRunnable, failureRunnable).start();
	}

}
