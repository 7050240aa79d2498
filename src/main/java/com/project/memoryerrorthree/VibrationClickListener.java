/*
 * Flips a contact's notification vibration setting: it updates the check view and label, then
 * writes VibrationSetting 1 or 0 to the contact's provider row.
 */
package com.project.memoryerrorthree;

import android.content.ContentValues;
import android.view.View;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

class VibrationClickListener implements View.OnClickListener {

	final ContactSettings settings;

	VibrationClickListener(final ContactSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		// The map value must be an Integer. 0 turns vibration on; any other value, for example 2,
		// takes the off branch and writes 0.
		if (((Integer) settings.contactDetails.get("vibration")).intValue() == 0) {
			settings.vibrationCheck.setBackgroundResource(R.drawable.green);
			settings.vibrationCheck.invalidate();
			settings.vibrationText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources
							.getString(R.string.Notification_Vibration_On));
			// The row is matched by ContactId, and contactDetails itself is not changed here, so
			// later clicks see the old value until it is reloaded.
			final ContentValues args = new ContentValues();
			args.put("VibrationSetting", 1);
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		} else {
			settings.vibrationCheck.setBackgroundResource(R.drawable.red);
			settings.vibrationCheck.invalidate();
			settings.vibrationText
					.setText(ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources
							.getString(R.string.Notification_Vibration_Off));
			final ContentValues args = new ContentValues();
			args.put("VibrationSetting", 0);
			settings.activity
					.getContentResolver()
					.update(ContactsUris.contactsContentUri,
							args,
							"ContactId=?",
							new String[] { String.valueOf(settings.contactId) });
		}
	}

}
