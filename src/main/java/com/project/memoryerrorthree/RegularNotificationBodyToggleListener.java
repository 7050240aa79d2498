/*
 * Flips the boolean "disableRegularNotificationBodyText" preference on each click, reading a
 * missing key as true. A stored true pairs with the green check and the
 * Regular_Notifications_Body_Enabled label, and false pairs with red and the Disabled label. Each
 * click writes the opposite of what it reads. The views are updated before the commit, which is
 * retried up to five times, and the check is invalidated last so it redraws.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class RegularNotificationBodyToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	RegularNotificationBodyToggleListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		// chk holds the latest commit result and i the attempt count; a first success stops the
		// loop with i at 1.
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationBodyText", true)) {
			settings.disableRegularNotificationBodyCheck.setBackgroundResource(R.drawable.red);
			settings.disableRegularNotificationBodyText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Body_Disabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("disableRegularNotificationBodyText", false);
				chk = editor.commit();
				i++;
			}
			
			settings.disableRegularNotificationBodyCheck.invalidate();
		} else {
			settings.disableRegularNotificationBodyCheck.setBackgroundResource(R.drawable.green);
			settings.disableRegularNotificationBodyText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Body_Enabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("disableRegularNotificationBodyText", true);
				chk = editor.commit();
				i++;
			}
			
			settings.disableRegularNotificationBodyCheck.invalidate();			
		}
	}

}
