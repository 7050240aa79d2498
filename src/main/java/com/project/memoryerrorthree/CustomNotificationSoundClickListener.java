/*
 * Toggles the custom notification sound for shady contacts and, when turning it on, opens the
 * system ringtone picker for a notification tone. The customNotificationSoundOnOff flag decides
 * the direction, and turning it off also resets notificationSound to the system ringtone content
 * URI. Turning it on commits the flag, then starts the picker from the settings fragment with
 * request code 22, and the fragment's result handler receives the chosen tone. Any exception on
 * the on path shows a toast and puts the widgets and both preferences back into the off state.
 */
package com.project.memoryerrorthree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Disables/enables a custom notification sound for shady contacts.</p>
 * 
 *
 */
class CustomNotificationSoundClickListener implements View.OnClickListener {
	final MainSettings settings;

	CustomNotificationSoundClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Disables/enables a custom notification sound for shady contacts, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
		// Defaults to false, so with no stored value a first tap goes to the on path and the
		// picker.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("customNotificationSoundOnOff", false)) {
			settings.customNotificationSoundCheck.setBackgroundResource(R.drawable.red);
			settings.customNotificationSoundText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Default));
			boolean committed = false;
			// Commits at most five times, stopping on the first success, with the flag and URI in
			// a single edit.
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customNotificationSoundOnOff", false);
				editMe.putString("notificationSound", "content://settings/system/ringtone");
		        committed = editMe.commit();
			}
			settings.customNotificationSoundCheck.invalidate();
		} else {
			// A failure anywhere in here, including launching the picker, is handled by the catch
			// that reverts to off.
			try {
				settings.customNotificationSoundCheck.setBackgroundResource(R.drawable.green);
				settings.customNotificationSoundText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Custom));
				boolean committed = false;
				for (int i=0; (!committed && i<5); i++) {
					SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					editMe.putBoolean("customNotificationSoundOnOff", true);
			        committed = editMe.commit();
				}
				settings.customNotificationSoundCheck.invalidate();
				// Let the user pick a notification tone; the result arrives in the fragment
				Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				// Asks only for notification-type tones, with no existing tone highlighted because
				// the existing URI is null.
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
				// Code 22 identifies the shady-contact tone, while the regular-contact listener
				// uses 23.
				settings.fragment.startActivityForResult(i, 22);
			} catch (Exception e) {
				// The flag was committed as true just above, so the rollback must write false and
				// the default URI again.
				Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.This_Device_Has_No_Ringtone_Picker), Toast.LENGTH_SHORT).show();
				settings.customNotificationSoundCheck.setBackgroundResource(R.drawable.red);
				settings.customNotificationSoundText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_Contact_Notification_Sound_Default));
				boolean committed = false;
				for (int i=0; (!committed && i<5); i++) {
					SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					editMe.putBoolean("customNotificationSoundOnOff", false);
					editMe.putString("notificationSound", "content://settings/system/ringtone");
			        committed = editMe.commit();
				}
				settings.customNotificationSoundCheck.invalidate();
			}
		}				
	}
}
