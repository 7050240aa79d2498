/*
 * Flips the "shadyNotificationLed" preference on each click. It reads the stored value from the
 * PreferencesCache preferences. It switches the check view and label to the opposite state, then
 * commits the opposite value with up to five attempts.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class ShadyNotificationLedToggleListener implements View.OnClickListener {
	final MainSettings settings;

	ShadyNotificationLedToggleListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		// A missing key reads as true, so the first click on a fresh install turns this LED
		// setting off.
		if(PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("shadyNotificationLed", true)) {
			settings.shadyNotificationLedCheck.setBackgroundResource(R.drawable.red);
			settings.shadyNotificationLedText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_Notification_LEDS_Off));			
			boolean success = false;
			int retries = 0;
			// Runs until a commit returns true or five attempts are used; for example, false,
			// false, true makes three. The background and text were set beforehand and stay set
			// either way.
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("shadyNotificationLed", false);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view so the red background appears.
			settings.shadyNotificationLedCheck.invalidate();
		} else {
			settings.shadyNotificationLedCheck.setBackgroundResource(R.drawable.green);
			settings.shadyNotificationLedText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_Notification_LEDS_On));
			boolean success = false;
			int retries = 0;
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("shadyNotificationLed", true);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view so the green background appears.
			settings.shadyNotificationLedCheck.invalidate();
		}			
	}

}
