/*
 * On a button press, takes the last step of the popup chain: shows the memoryErrorInstalled popup
 * when that flag is set, else the stock instructions.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainFromMemoryErrorClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainFromMemoryErrorClickListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//goto next popup chain
		if (owner.memoryErrorInstalled){
			owner.showShadyDetected();
		} else {
			owner.showStockInstructions();
		}
		
	}

}
