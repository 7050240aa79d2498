/*
 * Clears the new-contact cancel flag and then starts a DeleteContactTask for the given contact.
 * That task stores its cursors and the photo path in this helper's package-level fields.
 */
package com.project.contactlisthelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.project.cache.PreferencesCache;

public class ContactCancelHelper
{
	private Context context;
	private int contactId;
	Cursor cursor;
	Cursor positionsCursor;
	String photoPath;

	public ContactCancelHelper(Context context, int contactId)
	{
		this.context = context;
		this.contactId = contactId;
	}

	public void resetCancelFlag()
	{
		boolean completed = false;
		int i = 0;

		// Retry the commit up to five times
		while((!completed) && (i < 5))
		{
			SharedPreferences.Editor editor = PreferencesCache.getInstance(context.getApplicationContext()).preferences.edit();

			editor.putBoolean("newContactCancelled", false);

			completed = editor.commit();

			i++;
		}

		// The delete starts even when all five commits return false.
		new DeleteContactTask(this, context, contactId).execute();
	}
}
