package com.project.contactlistdialogs;

import android.content.DialogInterface;

class AreYouSurePromptClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	AreYouSurePromptClickListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		
		//show danger are you sure dialog
		owner.showAreYouSure();
		
	}
	
}
