/*
 * When the first-run dialog's button is pressed, cancels the notification with id 12345 and stores
 * false under the "first_run" preference through the shared PreferencesCache.
 */
package com.project.contactlistdialogs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

class FirstRunClickListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	FirstRunClickListener(final StartingPopups owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//kill the notification
		NotificationManager notificationManager = (NotificationManager) owner.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only this one id is cancelled; the cancel listener for the same dialog calls cancelAll
		// instead.
		notificationManager.cancel(12345);
		
		//set first launch flag to false
		boolean success = false;
		int count = 0;
		// commit is retried up to five times until it returns true; after five failures the loop
		// stops and the flag is left unchanged.
		while(!success && count < 5){
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("first_run", false);
			success = editor.commit();
			count++;
		}
		
	}

}
