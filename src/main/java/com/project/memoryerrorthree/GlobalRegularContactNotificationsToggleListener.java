/*
 * Flips the boolean "globalJustNonBlacklistNotifications" preference on each click. A missing key
 * is read as true, so the first click turns it off. The check background and label change first to
 * show the new state. The value is then committed with up to five attempts, and the check is
 * invalidated last so it redraws.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class GlobalRegularContactNotificationsToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	GlobalRegularContactNotificationsToggleListener(MainSettings msettings) {
		settings = msettings;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		// chk records whether the latest commit succeeded and i counts attempts; the loop stops at
		// the first success or after the fifth try.
		boolean chk; 
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("globalJustNonBlacklistNotifications", true)) {
			settings.globalRegularContactNotificationsCheck.setBackgroundResource(R.drawable.red);
			settings.globalRegularContactNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Global_Regular_Contact_Notifications_Off));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("globalJustNonBlacklistNotifications", false);
				// For example, two failed commits followed by a success leave i at 3 and chk true.
				chk = editor.commit();
				i++;
			}
			
			settings.globalRegularContactNotificationsCheck.invalidate();
		} else {
			settings.globalRegularContactNotificationsCheck.setBackgroundResource(R.drawable.green);
			settings.globalRegularContactNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Global_Regular_Contact_Notifications_On));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("globalJustNonBlacklistNotifications", true);
				chk = editor.commit();
				i++;
			}
			
			settings.globalRegularContactNotificationsCheck.invalidate();		
		}
	}

}
