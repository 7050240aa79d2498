/*
 * Reloads the client's contact list whenever the watched contacts data changes, except while the
 * client reports dropping mode.
 */
package com.project.memoryerrorthree;

import android.database.ContentObserver;
import android.os.Handler;

class ContactListObserver extends ContentObserver {
	
	final Client client;

	ContactListObserver(Client client, Handler handler) {
		super(handler);
		this.client = client;
	}

	@Override
	public void onChange(boolean selfChange) {
		//Monitors The Database For Contact Changes
		if (!this.client.getDroppingMode()) {
			this.client.updateContactList();
		}
	}
	
}
