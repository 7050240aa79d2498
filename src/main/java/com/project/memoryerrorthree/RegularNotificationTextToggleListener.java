/*
 * Flips the boolean "disableRegularNotificationTextText" preference on each click; a missing key
 * counts as true, so the first click writes false. A stored true goes with the green check and the
 * Regular_Notifications_Title_Enabled label, and false goes with red and the Title_Disabled label.
 * The label and check change before the value is committed with up to five attempts. The check is
 * invalidated afterwards so it redraws.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class RegularNotificationTextToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	RegularNotificationTextToggleListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		// chk and i drive the retry loop: it ends as soon as a commit returns true, or once i
		// reaches 5.
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("disableRegularNotificationTextText", true)) {
			settings.disableRegularNotificationTextCheck.setBackgroundResource(R.drawable.red);
			settings.disableRegularNotificationTextText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Title_Disabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("disableRegularNotificationTextText", false);
				chk = editor.commit();
				i++;
			}
			
			settings.disableRegularNotificationTextCheck.invalidate();
		} else {
			settings.disableRegularNotificationTextCheck.setBackgroundResource(R.drawable.green);
			settings.disableRegularNotificationTextText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Notifications_Title_Enabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("disableRegularNotificationTextText", true);
				chk = editor.commit();
				i++;
			}
			
			settings.disableRegularNotificationTextCheck.invalidate();			
		}
	}

}
