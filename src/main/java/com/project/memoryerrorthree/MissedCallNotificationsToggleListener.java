/*
 * Flips the "missedCallNotifications" setting each time its control is clicked. The current value
 * is read from the shared preferences held by PreferencesCache. The check view and label are
 * switched to the opposite state first, and then the new boolean is written back with up to five
 * commit attempts.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class MissedCallNotificationsToggleListener implements View.OnClickListener {
	final MainSettings settings;
	
	MissedCallNotificationsToggleListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {		
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		// A missing key reads as true, so on a fresh install the first click disables missed-call
		// notifications.
		if(PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("missedCallNotifications", true)) {
			settings.missedCallNotificationsCheck.setBackgroundResource(R.drawable.red);
			settings.missedCallNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Missed_Call_Notifications_Disabled));			
			boolean success = false;
			int retries = 0;
			// Ends on the first commit that returns true or after the fifth attempt; for example,
			// false then true makes two attempts. The view was already changed above and stays
			// that way whatever the outcome.
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("missedCallNotifications", false);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view so its new red background shows.
			settings.missedCallNotificationsCheck.invalidate();
		} else {
			settings.missedCallNotificationsCheck.setBackgroundResource(R.drawable.green);
			settings.missedCallNotificationsText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Missed_Call_Notifications_Enabled));
			boolean success = false;
			int retries = 0;
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("missedCallNotifications", true);
				success = editor.commit();
				retries++;
			}
			// Same redraw for the green, enabled state.
			settings.missedCallNotificationsCheck.invalidate();
		}
	}

}
