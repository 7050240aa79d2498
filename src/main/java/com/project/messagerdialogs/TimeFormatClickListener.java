/*
 * Stores the hour format chosen for one contact and then reloads the conversation screen.
 * TimeFormatDialog lists two labels; the first writes 0 and the second writes 1 into the contact's
 * HourFormat column. A new Messager is then started for the same contact and this one is finished,
 * and errors go to Messager.reportError.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;

class TimeFormatClickListener implements DialogInterface.OnClickListener
{
	private final int contactId;
	private final Messager messager;
	private final CharSequence[] options;
	final TimeFormatDialog owner;

	TimeFormatClickListener(TimeFormatDialog owner, CharSequence[] options, Messager messager, int contactId)
	{
		this.owner = owner;
		this.options = options;
		this.messager = messager;
		this.contactId = contactId;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Labels are compared by reference within the dialog's own array, so the tapped row
			// index decides the branch.
			if (this.options[which] == this.options[0])
			{
				ContentValues values = new ContentValues();
				values.put("HourFormat", Integer.valueOf(0));
				messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
				dialog.dismiss();
				// Starting Messager again with no animation and finishing this instance rebuilds
				// the screen with the new format.
				Intent intent = new Intent(this.messager, Messager.class);
				intent.putExtra("contactId", contactId);
				this.messager.startActivity(intent);
				this.messager.overridePendingTransition(0, 0);
				this.messager.finish();
			}

			if (this.options[which] == this.options[1])
			{
				ContentValues values = new ContentValues();
				values.put("HourFormat", Integer.valueOf(1));
				messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
				dialog.dismiss();
				Intent intent = new Intent(this.messager, Messager.class);
				intent.putExtra("contactId", contactId);
				this.messager.startActivity(intent);
				this.messager.overridePendingTransition(0, 0);
				this.messager.finish();
			}
		}
		catch (Exception error)
		{
			Messager.reportError(this.messager, error);
		}
	}
}
