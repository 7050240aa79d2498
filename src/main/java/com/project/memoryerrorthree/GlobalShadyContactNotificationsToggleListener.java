/*
 * Flips the boolean "globalJustBlacklistNotifications" preference on each click, reading a missing
 * key as true. Besides the setting's own check and label, it also changes the background of the
 * activity's silence button. The button gets silence_selected when notifications are turned off
 * and the plain silence drawable when they are turned on, so it mirrors this setting. Each branch
 * updates the views, commits the new value with up to five attempts, and then invalidates both the
 * check and the button.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class GlobalShadyContactNotificationsToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	GlobalShadyContactNotificationsToggleListener(MainSettings msettings) {
		settings = msettings;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("globalJustBlacklistNotifications", true)) {
			settings.globalShadyContactNotificationsCheck.setBackgroundResource(R.drawable.red);
			// The silence button is looked up again on every click, in both branches, from the
			// activity held by settings.
			Button silence = (Button)settings.mContext.findViewById(R.id.silence);
			silence.setBackgroundResource(R.drawable.silence_selected);
			settings.globalShadyContactNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Global_Shady_Contact_Notifications_Off));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("globalJustBlacklistNotifications", false);
				// A first successful commit ends the loop with i at 1.
				chk = editor.commit();
				i++;
			}
			
			settings.globalShadyContactNotificationsCheck.invalidate();
			silence.invalidate();
		} else {
			settings.globalShadyContactNotificationsCheck.setBackgroundResource(R.drawable.green);
			settings.globalShadyContactNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Global_Shady_Contact_Notifications_On));
			Button silence = (Button)settings.mContext.findViewById(R.id.silence);
			silence.setBackgroundResource(R.drawable.silence);
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("globalJustBlacklistNotifications", true);
				chk = editor.commit();
				i++;
			}
			
			settings.globalShadyContactNotificationsCheck.invalidate();
			silence.invalidate();
		}
	}
}
