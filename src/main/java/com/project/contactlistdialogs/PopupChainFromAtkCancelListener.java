/*
 * On cancel, continues the starting popup chain from advancedTaskKillerInstalled, skipping the
 * earlier handcent and chomp checks; the first true flag among the rest picks the popup, otherwise
 * the stock instructions are shown.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class PopupChainFromAtkCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	PopupChainFromAtkCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
    @Override
    public void onCancel(DialogInterface dialog) {    	
    	
    	//goto next popup chain
		if (owner.advancedTaskKillerInstalled){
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
