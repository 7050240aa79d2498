/*
 * Deletes one contact off the UI thread and closes the gap it leaves in the Position ordering.
 * doInBackground looks up the contact's position and photo path, deletes the row and its photo
 * file under the app's files directory, and then walks the earlier position-ordered cursor,
 * lowering the Position of every later contact by one. The outcome goes through publishProgress,
 * so the success or error toast is shown on the UI thread. Cursors and the photo path are kept on
 * the owning ContactCancelHelper.
 */
package com.project.contactlisthelpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.R;

import java.io.File;

class DeleteContactTask extends AsyncTask<Void, Boolean, Void>
{
	private Context context;
	private int contactId;
	/**
	 * -1 marks that no row matched contactId; in that case nothing is deleted, no positions
	 * change, and the task still publishes true.
	 */
	private int position = -1;
	private boolean shifting = false;
	final ContactCancelHelper owner;

	public DeleteContactTask(ContactCancelHelper owner, Context context, int contactId)
	{
		super();

		this.owner = owner;
		this.context = context;
		this.contactId = contactId;
	}

	protected Void deleteAndReorder(Void... vals)
	{
		try
		{
			// This position-ordered cursor is read (getCount fills it) before the delete, so it
			// still holds the deleted row, and the loop needs that row to start shifting.
			owner.positionsCursor = context.getContentResolver().query(ContactsUris.contactsContentUri, null, null, null, "Position ASC");
			owner.positionsCursor.getCount();
			owner.cursor = context.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId='" + contactId + "'", null, null);

			if(owner.cursor.moveToFirst())
			{
				position = owner.cursor.getInt(owner.cursor.getColumnIndex("Position"));
				owner.photoPath = owner.cursor.getString(owner.cursor.getColumnIndex("PhotoPath"));
			}

			owner.cursor.close();

			if(position != -1)
			{
				context.getContentResolver().delete(ContactsUris.contactsContentUri, "ContactId='" + contactId + "'", null);

				new File(context.getFilesDir(), owner.photoPath).delete();
			}

			ContentValues updateValues = new ContentValues();
			ContentResolver resolver = context.getContentResolver();

			// Every contact after the deleted one moves up by one position
			while((owner.positionsCursor.moveToNext()) && (position != -1))
			{
				// This test comes before the match check, so the deleted row itself is never
				// updated and shifting starts with the next row.
				if(shifting)
				{
					updateValues.clear();
					updateValues.put("Position", owner.positionsCursor.getInt(owner.positionsCursor.getColumnIndex("Position")) - 1);

					resolver.update(ContactsUris.contactsContentUri, updateValues, "ContactId='" + owner.positionsCursor.getInt(owner.positionsCursor.getColumnIndex("ContactId")) + "'", null);
				}

				// With positions 0 to 3 and position 1 deleted, row 0 is untouched, and rows 2 and
				// 3 become 1 and 2.
				if(position == owner.positionsCursor.getInt(owner.positionsCursor.getColumnIndex("Position")))
				{
					shifting = true;
				}
			}

			owner.positionsCursor.close();

			publishProgress(true);
		}
		catch(Exception exception)
		{
			// Any failure, including a missing column or a null cursor, publishes false and so
			// shows the error toast.
			if(owner.positionsCursor != null) owner.positionsCursor.close();
			publishProgress(false);
		}

		return null;
	}

	protected void showResult(Boolean... results)
	{
		if(results[0])
		{
			Toast.makeText(context, (ResourcesCache.getInstance(context.getApplicationContext()).resources).getString(R.string.contact_deleted), Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(context, (ResourcesCache.getInstance(context.getApplicationContext()).resources).getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Void doInBackground(Void... voids)
	{
		return deleteAndReorder(voids);
	}

	@Override
	protected void onProgressUpdate(Boolean... values)
	{
		showResult(values);
	}
}
