/*
 * On cancel, resumes the starting popup chain from advancedTaskKillerFroyoInstalled, then
 * netqinInstalled and memoryErrorInstalled; the first true flag picks the popup, otherwise the
 * stock instructions are shown.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class StartingPopupsFirstCancelListener implements DialogInterface.OnCancelListener {					
					
	//outer class
	StartingPopups owner;
	
	StartingPopupsFirstCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
					
	@Override
	public void onCancel(DialogInterface dialog) {
		
		//go to next popup
		if (owner.advancedTaskKillerFroyoInstalled){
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
