/*
 * Saves the tapped item's index under header_theme, with up to five commit attempts. The index is
 * the position in ThemeDialog's list, which preselects this value and falls back to 5 when none is
 * saved. No callback runs, so nothing here refreshes the screen.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;

class ThemeClickListener implements DialogInterface.OnClickListener {
	final ThemeDialog themeDialog;
	private final Activity activity;
	
	ThemeClickListener(ThemeDialog themeDialog, Activity activity) {
		this.themeDialog = themeDialog;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
   	 dialog.dismiss();
   	 boolean success = false;
     int attempts = 0;
	 while (success == false && attempts < 5) {
	   SharedPreferences.Editor editor = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.edit();
	   editor.putInt("header_theme", index);		        	        	
	   success = editor.commit();
	   ++attempts;
	 }
	}
}
