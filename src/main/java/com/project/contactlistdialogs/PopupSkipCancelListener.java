/*
 * On cancel, skips every remaining install check and goes straight to the stock instructions,
 * whatever owner's flags say.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupSkipCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	PopupSkipCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCancel(DialogInterface dialog) {
    	
    	//goto next popup chain
    	owner.showStockInstructions();
    	
    }

}
