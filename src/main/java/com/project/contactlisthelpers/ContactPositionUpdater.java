/*
 * Moves one contact to the top of the list: the contacts ahead of it each shift down one position,
 * and the chosen contact is set to position 0. Any exception is printed and swallowed, keeping
 * whatever updates had already run.
 */
package com.project.contactlisthelpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.project.database.ContactsUris;

public class ContactPositionUpdater
{
	private Cursor cursor;

	public void resetPositions(Context context, int contactId, int position)
	{
		try
		{
			ContentValues values = new ContentValues();
			cursor = context.getContentResolver().query(ContactsUris.contactsContentUri, new String[] {"ContactId"}, null, null, "Position ASC");

			// The first contacts move down by one to make room at the top
			for(int i = 0; i < position; i ++)
			{
				if(cursor.moveToNext())
				{
					int currentContactId = cursor.getInt(cursor.getColumnIndex("ContactId"));

					values.clear();
					// For example, moving the contact at position 2 rewrites positions 0 and 1 to
					// 1 and 2, and afterwards the moved contact is set to 0.
					values.put("Position", i + 1);
					context.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + currentContactId + "'", null);
				}
			}

			cursor.close();

			values.clear();
			values.put("Position", 0);
			context.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
