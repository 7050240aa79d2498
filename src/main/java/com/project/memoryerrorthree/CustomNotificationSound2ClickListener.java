/*
 * Toggles the custom notification sound for regular contacts and, when turning it on, opens the
 * system ringtone picker for a notification tone. The stored customNotificationSound2OnOff flag
 * picks the direction, and turning it off also resets notificationSound2 to the system ringtone
 * content URI. Turning it on commits the flag first and then launches the picker from the settings
 * fragment with request code 23, so the chosen tone is handled in that fragment's result callback.
 * If anything in the on path throws, the catch shows a toast and restores the same off state that
 * the off branch writes.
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
 * <p>Disables/enables a custom notification sound for regular contacts.</p>
 * 
 *
 */
class CustomNotificationSound2ClickListener implements View.OnClickListener {
	final MainSettings settings;

	CustomNotificationSound2ClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Disables/enables a custom notification sound for regular contacts, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
		// Defaults to false, so with nothing stored the first tap takes the on path and opens the
		// picker.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("customNotificationSound2OnOff", false)) {
			settings.customNotificationSound2Check.setBackgroundResource(R.drawable.red);
			settings.customNotificationSoundText2.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Default));
			boolean committed = false;
			// Up to five commit attempts, ending at the first that returns true. The flag and the
			// URI are written in one edit so they change together.
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customNotificationSound2OnOff", false);
				editMe.putString("notificationSound2", "content://settings/system/ringtone");
		        committed = editMe.commit();
			}
			settings.customNotificationSound2Check.invalidate();
		} else {
			// Any exception in this block, such as no activity handling the picker intent, lands
			// in the catch below.
			try {
				settings.customNotificationSound2Check.setBackgroundResource(R.drawable.green);
				settings.customNotificationSoundText2.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Custom));
				boolean committed = false;
				for (int i=0; (!committed && i<5); i++) {
					SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					editMe.putBoolean("customNotificationSound2OnOff", true);
			        committed = editMe.commit();
				}
				settings.customNotificationSound2Check.invalidate();
				// Let the user pick a notification tone; the result arrives in the fragment
				Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				// TYPE_NOTIFICATION limits the picker to notification sounds, and the null
				// existing URI leaves no tone preselected.
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
				i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
				// Request code 23 separates this result from the shady-contact picker, which uses
				// 22.
				settings.fragment.startActivityForResult(i, 23);
			} catch (Exception e) {
				// By this point the flag may already be committed as true, so the rollback below
				// writes false back together with the default URI.
				Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.This_Device_Has_No_Ringtone_Picker), Toast.LENGTH_SHORT).show();
				settings.customNotificationSound2Check.setBackgroundResource(R.drawable.red);
				settings.customNotificationSoundText2.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_Contact_Notification_Sound_Default));
				boolean committed = false;
				for (int i=0; (!committed && i<5); i++) {
					SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					editMe.putBoolean("customNotificationSound2OnOff", false);
					editMe.putString("notificationSound2", "content://settings/system/ringtone");
			        committed = editMe.commit();
				}
				settings.customNotificationSound2Check.invalidate();
			}
		}				
	}
}
