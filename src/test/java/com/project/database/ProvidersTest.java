/*
 * Checks each of the app's three content providers through the ContentResolver, the way other
 * components reach them. roundTrip runs insert, update, query and delete against one URI, using
 * the id the insert returns to address the row. unknownUriIsRefused checks that a path none of the
 * providers matches is rejected with an exception.
 */
package com.project.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest
{
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/** Inserts a row, reads it back, changes it, deletes it, all through the app's authority. */
	private void roundTrip(Uri uri, String key, String column)
	{
		ContentValues values = new ContentValues();
		values.put(column, "5551234");
		Uri row = resolver.insert(uri, values);
		// The inserted row's id is the last segment of the returned URI; the contacts provider
		// keys rows by ContactId, the others by _id.
		String id = row.getLastPathSegment();
		String where = key + "=?";

		values.put(column, "5559876");
		// Each write must report exactly one changed row for that id.
		assertEquals(1, resolver.update(uri, values, where, new String[] {id}));
		Cursor c = resolver.query(uri, new String[] {key, column}, where, new String[] {id}, null);
		assertTrue(c.moveToFirst());
		assertEquals("5559876", c.getString(c.getColumnIndex(column)));
		c.close();

		assertEquals(1, resolver.delete(uri, where, new String[] {id}));
		// A null projection asks for all columns; after the delete no row may match the id.
		c = resolver.query(uri, null, where, new String[] {id}, null);
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void contactsProviderStoresRows()
	{
		roundTrip(ContactsUris.contactsContentUri, "ContactId", "Cellphone");
	}

	@Test
	public void smsProviderStoresRows()
	{
		roundTrip(SmsColumns.smsContentUri, "_id", "Cellphone");
	}

	@Test
	public void callProviderStoresRows()
	{
		roundTrip(CallColumns.callContentUri, "_id", "Cellphone");
	}

	@Test
	public void unknownUriIsRefused()
	{
		for(String authority : new String[] {"ContactsContentProvider", "SMSContentProvider", "CallContentProvider"})
		{
			try
			{
				resolver.query(Uri.parse("content://com.project.database." + authority + "/threads"), null, null, null, null);
				// Reached only when the query did not throw; the authority in the message names
				// which provider accepted the path.
				fail(authority);
			}
			catch(IllegalArgumentException expected)
			{
			}
		}
	}
}
