/*
 * On a button press, continues the popup chain from netqinInstalled, then memoryErrorInstalled;
 * with neither flag set, the stock instructions are shown.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainFromNetqinClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainFromNetqinClickListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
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
