/*
 * Toggles vibration alerts for regular contacts, kept under the "globalVibration" key. Each click
 * reads the stored value from the PreferencesCache preferences. It switches the check view and
 * text to the opposite state, then commits the opposite boolean with up to five attempts.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class RegularContactVibrationToggleListener implements View.OnClickListener {
	final MainSettings settings;

	RegularContactVibrationToggleListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		// The default of true means a missing key is treated as vibration on, so the first click
		// turns it off.
		if(PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("globalVibration", true)) {
			settings.regularContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.red);
			settings.regularContactNotificationsVibrationText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Vibrations_Alert_Off));			
			boolean success = false;
			int retries = 0;
			// Each pass takes a fresh editor. The loop exits on the first commit that returns true
			// or after the fifth try; for example, one failure then a success makes two tries. The
			// view change above stands whatever the result.
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("globalVibration", false);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view with its red background.
			settings.regularContactNotificationsVibrationCheck.invalidate();
		} else {
			settings.regularContactNotificationsVibrationCheck.setBackgroundResource(R.drawable.green);
			settings.regularContactNotificationsVibrationText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_Contact_Notifications_Vibrations_Alert_On));
			boolean success = false;
			int retries = 0;
			while(!success && retries < 5) {
				preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
				editor = preferences.edit();
				editor.putBoolean("globalVibration", true);
				success = editor.commit();
				retries++;
			}
			// Redraws the check view with its green background.
			settings.regularContactNotificationsVibrationCheck.invalidate();
		}			
	}

}
