/*
 * Close button handler of the reboot prompt opened by RebootPromptCancelListener; stores true
 * under "popup277", reaching the activity through owner.owner, the StartingPopups instance.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

class RebootPromptCloseListener implements DialogInterface.OnClickListener {
	
	//outer class
	RebootPromptCancelListener owner;
	
	RebootPromptCloseListener(final RebootPromptCancelListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//set flag not to show again
		boolean success = false;
		int count = 0;
		// commit is retried up to five times until it returns true; five failures leave the flag
		// unset.
		while(!success && count < 5){
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("popup277", true);
			success = editor.commit();
			count++;
		}		
		
	}
	
}
