/*
 * Stores the message width picked in MessageWidthDialog. The clicked label is compared with the
 * localized Short and Full strings, and the matching branch writes FullWidth 0 or 1 for the
 * contact to the contacts provider. Messager is then relaunched for that contact without
 * animation, and the current instance finishes.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class  MessageWidthListener implements DialogInterface.OnClickListener {
	private final Messager messager;
	private final CharSequence[] items;
	private final int contactId;
	final MessageWidthDialog parent;
	MessageWidthListener(final MessageWidthDialog messageWidthDialog, CharSequence[] items,final Messager messager, final int contactId) { 
	  this.parent = messageWidthDialog;	 
	  this.items = items;
	  this.messager = messager;
	  this.contactId = contactId;
	}
	@Override
	public void onClick(DialogInterface dialog, int item) {
	    // No try/catch surrounds these steps, so an exception from the lookup, the update or the
	    // relaunch leaves onClick.
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Short))) {
		    dialog.dismiss();
		    ContentValues values = new ContentValues();
			// 0 and 1 match the positions of Short and Full, so the stored value lines up with the
			// checked-row index that MessageWidthDialog takes.
			values.put("FullWidth", 0);
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			messager.overridePendingTransition(0, 0);
			messager.finish();
		}
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Full))) {
		    dialog.dismiss();
		    ContentValues values = new ContentValues();
			values.put("FullWidth", 1);
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			messager.overridePendingTransition(0, 0);
			messager.finish();
		}
	    }
	  }
