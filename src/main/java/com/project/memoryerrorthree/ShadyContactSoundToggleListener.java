/*
 * Toggles sound alerts for shady contacts, stored under the "blacklistSounds" key. Each click
 * reads the current value from the PreferencesCache preferences. It switches the check view and
 * its text to the opposite state, then commits the opposite boolean in a retry loop of at most
 * five attempts.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class ShadyContactSoundToggleListener implements View.OnClickListener {
	final MainSettings settings;

	ShadyContactSoundToggleListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {		
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		// A missing key counts as true, so the first click on a fresh install turns shady-contact
		// sounds off.
		if(PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("blacklistSounds", true)) {
			settings.shadyContactNotificationsSoundCheck.setBackgroundResource(R.drawable.red);
			settings.shadyContactNotificationsSoundText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Sound_Alert_Off));			
			boolean success = false;
			int retries = 0;
			// Ends on the first commit that returns true or once retries reaches 5; for example,
			// one failure then success means two attempts. The label was already changed and is
			// not rolled back.
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("blacklistSounds", false);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view so the red background is shown.
			settings.shadyContactNotificationsSoundCheck.invalidate();
		} else {
			settings.shadyContactNotificationsSoundCheck.setBackgroundResource(R.drawable.green);
			settings.shadyContactNotificationsSoundText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_Contact_Notifications_Sound_Alert_On));
			boolean success = false;
			int retries = 0;
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("blacklistSounds", true);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view so the green background is shown.
			settings.shadyContactNotificationsSoundCheck.invalidate();
		}
	}

}
