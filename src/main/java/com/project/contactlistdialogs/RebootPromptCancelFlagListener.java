/*
 * Cancel handler of the reboot prompt opened by RebootPromptCancelListener; stores true under the
 * "popup277" preference, reaching the activity through owner.owner, the StartingPopups instance.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

class RebootPromptCancelFlagListener implements DialogInterface.OnCancelListener{

	//outer class
	RebootPromptCancelListener owner;
	
	RebootPromptCancelFlagListener (final RebootPromptCancelListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
		//set flag not to show again
		boolean success = false;
		int count = 0;
		// commit is retried up to five times until it returns true; after five failures the flag
		// stays unset.
		while(!success && count < 5){
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("popup277", true);
			success = editor.commit();
			count++;
		}
		
	}
	
}
