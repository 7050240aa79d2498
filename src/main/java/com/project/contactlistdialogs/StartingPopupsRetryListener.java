/*
 * On a button press, runs the whole starting popup sequence again by building a new StartingPopups
 * for the same activity and calling execute on it.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class StartingPopupsRetryListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	StartingPopupsRetryListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//re-run the starting popups chain
		new StartingPopups(owner.activity).execute();	
		
	}
	
}
