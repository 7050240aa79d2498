/*
 * When a starting popup's button is pressed, shows the next popup by checking owner's install
 * flags in a fixed order starting with handcentInstalled; the first true flag wins, and with none
 * set the stock instructions are shown.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainClickListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//goto next popup chain
		if (owner.handcentInstalled){
			owner.showHandcentInstructions();
		} else if (owner.chompInstalled){
			owner.showChompInstructions();
		} else if (owner.advancedTaskKillerInstalled) {
			owner.showAtkDetected();
		} else if (owner.advancedTaskKillerFroyoInstalled){
			owner.showAtkFroyoDetected();
		} else if (owner.netqinInstalled) {
			owner.showAndroidBoosterDetected();
		} else if (owner.memoryErrorInstalled) {
			owner.showShadyDetected();
		} else {
			owner.showStockInstructions();
		}
		
	}

}
