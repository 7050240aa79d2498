/*
 * Waits one second in the background, then on the UI thread checks whether the contact saved under
 * "contactId" is an untouched placeholder whose creation was cancelled. If so, it shows a toast
 * and deletes that contact through ContactCancelHelper. If the wait throws, the activity is
 * finished and the error is shown with Main.exceptionPopup.
 */
package com.project.contactlisthelpers;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

public class DetermineIfContactCancelled extends AsyncTask<Void, Boolean, Void>
{
	private Cursor cursor;
	private Activity activity;
	private Throwable error;
	private int contactId;
	private String name;
	private String cellphone;

	public DetermineIfContactCancelled(Activity activity)
	{
		this.activity = activity;
	}

	protected Void waitAndCheck(Void... vals)
	{
		try
		{
			Thread.sleep(1000);

			publishProgress(true);
		}
		catch(Throwable e)
		{
			// Any Throwable is caught here, and it is kept so that handleResult can pass it to the
			// popup.
			System.gc();

			error = e;

			publishProgress(false);
		}

		return null;
	}

	protected void handleResult(Boolean... results)
	{
		// Any exception in this block is swallowed, so, for example, a null name ends the check
		// with no message.
		try
		{
			if(results[0])
			{
				// A missing preference gives 0, so the query then looks for ContactId 0.
				contactId = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("contactId", 0);
				cursor = activity.getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId='" + contactId + "'", null, null);

				if(cursor.moveToFirst())
				{
					name = cursor.getString(cursor.getColumnIndex("Name"));
					cellphone = cursor.getString(cursor.getColumnIndex("Cellphone"));

					// An untouched placeholder contact whose creation was cancelled gets removed
					if((PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("newContactCancelled", false)) && (name.equals("New Contact")) && (cellphone.equals("")))
					{
						Toast.makeText(activity, ((ResourcesCache.getInstance(activity.getApplicationContext()).resources).getString(R.string.Canceled)), Toast.LENGTH_SHORT).show();

						new ContactCancelHelper(activity, contactId).resetCancelFlag();
					}
				}

				cursor.close();
			}
			else
			{
				activity.finish();

				Main.exceptionPopup(activity, new Exception(error));
			}
		}
		catch(Exception exception)
		{}
	}

	@Override
	protected Void doInBackground(Void... voids)
	{
		return waitAndCheck(voids);
	}

	@Override
	protected void onProgressUpdate(Boolean... values)
	{
		handleResult(values);
	}
}
