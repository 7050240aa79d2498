/*
 * When the first-run dialog is cancelled, clears the app's notifications and stores false under
 * the "first_run" preference through the shared PreferencesCache.
 */
package com.project.contactlistdialogs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

class FirstRunCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	FirstRunCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
		//kill the notifications
		NotificationManager notificationManager = (NotificationManager) owner.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, unlike FirstRunClickListener,
		// which cancels only id 12345.
		notificationManager.cancelAll();
		
		//set first launch flag to false
		boolean success = false;
		int count = 0;
		// commit is retried up to five times until it returns true; if all five fail, the flag
		// keeps its old value.
		while(!success && count < 5){
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("first_run", false);
			success = editor.commit();
			count++;
		}
		
	}

}
