/*
 * Holds a snapshot of every contact row for forwarding one message text. The constructor reads the
 * contacts provider once into parallel maps keyed by cursor position 0 to n-1. showForwardDialog
 * builds the list from those maps, and the listener and runnable it creates read the same maps by
 * the tapped position, so keys and order must stay consistent.
 */
package com.project.messagerdialogs;

import android.database.Cursor;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

import java.util.HashMap;

/**
 * Loads all contacts and lets the user pick one of them to forward a message to.
 */
public class ForwardMessageHelper
{	
	/**
	 * Each map is keyed by the Integer cursor position of a contact row, so entry 2 in every map
	 * belongs to the same contact.
	 */
	HashMap cellphones;
	HashMap contactIds;
	HashMap deliveryReports;
	HashMap names;
	Messager messager;
	String messageText;
	HashMap sentReports;
	HashMap signatures;

	public ForwardMessageHelper(Messager messager, String messageText)
	{
		this.messager = messager;
		this.messageText = messageText;
		contactIds = new HashMap();
		names = new HashMap();
		signatures = new HashMap();
		cellphones = new HashMap();
		sentReports = new HashMap();
		deliveryReports = new HashMap();

		loadContacts();
	}

	private void loadContacts()
	{
		// The sort order comes from the sortMethod preference and defaults to "Position ASC". That
		// order fixes the row positions used as map keys.
		Cursor cursor = messager.getContentResolver().query(ContactsUris.contactsContentUri, null, null, null, PreferencesCache.getInstance(messager.getApplicationContext()).preferences.getString("sortMethod", "Position ASC"));

		while (cursor.moveToNext())
		{
			names.put(Integer.valueOf(cursor.getPosition()), cursor.getString(cursor.getColumnIndex("Name")));
			signatures.put(Integer.valueOf(cursor.getPosition()), cursor.getString(cursor.getColumnIndex("SignatureText")));
			contactIds.put(Integer.valueOf(cursor.getPosition()), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ContactId"))));
			cellphones.put(Integer.valueOf(cursor.getPosition()), cursor.getString(cursor.getColumnIndex("Cellphone")));
			// These two lines rely on autoboxing and yield the same Integer keys and values as the
			// explicit valueOf calls above.
			sentReports.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("SentReports")));
			deliveryReports.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("DeliveryReports")));

		}
		
		cursor.close();
	}
	
	public void showForwardDialog()
	{
		LogoAlertDialogBuilder forwardDialog = new LogoAlertDialogBuilder(messager);
		forwardDialog.setIcon(R.drawable.logo);
		forwardDialog.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Forward_Message));
		forwardDialog.setAdapter(new ForwardContactListAdapter(this), new ForwardContactClickListener(this));
		forwardDialog.show();
	}
}
