/*
 * On cancel, takes the last step of the popup chain: shows the popup for memoryErrorInstalled if
 * that flag is set, otherwise goes straight to the stock instructions.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainFromMemoryErrorCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainFromMemoryErrorCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCancel(DialogInterface dialog) {    	
    	
    	//goto next popup chain
		if (owner.memoryErrorInstalled){
			owner.showShadyDetected();
		} else {
			owner.showStockInstructions();
		}
    	
    }

}
