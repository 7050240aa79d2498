/*
 * Reloads the contact shown in ContactSettings, by its contactId, every time the watched data
 * changes, whatever selfChange says.
 */
package com.project.memoryerrorthree;

import android.database.ContentObserver;
import android.os.Handler;

class ContactSettingsObserver extends ContentObserver {
	
	final ContactSettings settings;

	ContactSettingsObserver(ContactSettings settings, Handler handler) {
		
		super(handler);
		
		this.settings = settings;
		
	}

	@Override
	public void onChange(boolean selfChange) {
		
		settings.loadContact(settings.contactId);
		
	}
	
}
