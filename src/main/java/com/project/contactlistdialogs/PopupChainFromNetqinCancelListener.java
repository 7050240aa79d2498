/*
 * On cancel, continues the popup chain from netqinInstalled: that flag shows its own popup, then
 * memoryErrorInstalled is checked, and with neither set the stock instructions are shown.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainFromNetqinCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainFromNetqinCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCancel(DialogInterface dialog) {    	
    	
    	//goto next popup chain
		if (owner.netqinInstalled){
			owner.showAndroidBoosterDetected();
		} else if (owner.memoryErrorInstalled) {
			owner.showShadyDetected();
		} else {
			owner.showStockInstructions();
		}
    	
    }

}
