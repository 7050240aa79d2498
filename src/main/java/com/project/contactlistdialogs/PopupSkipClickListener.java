/*
 * On a button press, ignores owner's remaining install flags and jumps directly to the stock
 * instructions.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupSkipClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	PopupSkipClickListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//goto next popup chain
		owner.showStockInstructions();
		
	}

}
