/*
 * Cancel listener that commits popup277 as true through the PreferencesCache preferences, reaching
 * the activity through the owner field of its RebootPromptListener.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

/**
 * Back-out of the reboot prompt opened by RebootPromptListener. It sets the same "popup277" flag.
 */
class RebootPromptButtonCancelFlagListener implements DialogInterface.OnCancelListener {

	//outer class
	RebootPromptListener owner;
	
	RebootPromptButtonCancelFlagListener (final RebootPromptListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
		//set flag not to show again
		boolean success = false;
		int count = 0;
		// Up to 5 commit attempts are made. If all of them fail, the failure is ignored.
		while(!success && count < 5){
			// A new editor is taken on each attempt, so every retry queues the value again before
			// committing.
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("popup277", true);
			success = editor.commit();
			count++;
		}
		
	}
	
}
