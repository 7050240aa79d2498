/*
 * Flips the notification sound setting for the contact open in ContactSettings. It reads the
 * current value from contactDetails, turns the indicator green or red, sets the matching label,
 * and writes 1 or 0 to the SoundSetting column of that contact's row.
 */
package com.project.memoryerrorthree;

import android.content.ContentValues;
import android.view.View;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

class SoundToggleClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	SoundToggleClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		//Toggle Sound Settings
		if ((Integer) settings.contactDetails.get("sound") == 0) {
			settings.soundCheck.setBackgroundResource(R.drawable.green);
			settings.soundCheck.invalidate();
			settings.soundText.setText(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Notification_Sound_On));
			ContentValues cv = new ContentValues();
			cv.put("SoundSetting", 1);
			settings.activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + settings.contactId + "'", null);
		}
		
		else {
			settings.soundCheck.setBackgroundResource(R.drawable.red);
			settings.soundCheck.invalidate();
			settings.soundText.setText(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Notification_Sound_Off));
			ContentValues cv = new ContentValues();
			cv.put("SoundSetting", 0);
			settings.activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + settings.contactId + "'", null);
		}
		
	}
	
}
