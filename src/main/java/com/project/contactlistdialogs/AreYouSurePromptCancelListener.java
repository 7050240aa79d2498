/*
 * When a dialog is cancelled instead of clicked, asks owner to show its are-you-sure dialog, the
 * same step the click listener takes.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class AreYouSurePromptCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	AreYouSurePromptCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCancel(DialogInterface dialog) {    
    	
    	//show danger are you sure dialog
		owner.showAreYouSure();
    	
    }

}
