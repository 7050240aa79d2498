/*
 * Serves the contacts table of contacts.db to ContentResolver clients, one row per contact with
 * its details and its per-contact display and messaging settings. Every method matches the URI
 * against the one registered path before touching the database, and writes notify observers of the
 * affected URI. Rows are keyed by ContactId; there is no _id column, so the projection map offers
 * none.
 */
package com.project.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

public class ContactsContentProvider extends ContentProvider
{
	private ContactsDbHelper dbHelper;

	private static final UriMatcher uriMatcher;
	/**
	 * Lists all 30 table columns under their own names. A query for any other name, including _id,
	 * fails inside SQLiteQueryBuilder with IllegalArgumentException.
	 */
	private static HashMap projectionMap;

	public boolean onCreate()
	{
		dbHelper = new ContactsDbHelper(getContext());
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch(uriMatcher.match(uri))
		{
		case 1:
			qb.setTables("contacts");
			qb.setProjectionMap(projectionMap);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Passing null for groupBy and having leaves rows ungrouped; the selection goes to SQLite
		// as given, with selectionArgs bound in place of its question marks.
		Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		// Registering the request URI lets the cursor learn of notifyChange calls made on that URI
		// by the write methods below.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	public String getType(Uri uri)
	{
		switch(uriMatcher.match(uri))
		{
		case 1:
			return "ShadyContact";

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	public int update(Uri uri, ContentValues values, String where, String[] whereArgs)
	{
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		switch(uriMatcher.match(uri))
		{
		case 1:
			// A null where updates every row; the returned count is the number of rows changed.
			count = db.update("contacts", values, where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

	public int delete(Uri uri, String where, String[] whereArgs)
	{
		int count;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		switch(uriMatcher.match(uri))
		{
		case 1:
			count = db.delete("contacts", where, whereArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return count;
	}

	public Uri insert(Uri uri, ContentValues initialValues)
	{
		long rowId;
		if(uriMatcher.match(uri) != 1)
		{
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if(initialValues != null)
		{
			values = new ContentValues(initialValues);
		}
		else
		{
			values = new ContentValues();
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// ContactId is the INTEGER PRIMARY KEY, so when values is empty the null-column hack
		// inserts NULL there and SQLite assigns the next id. The returned rowId therefore equals
		// the new ContactId.
		rowId = db.insert("contacts", "ContactId", values);
		if(rowId > 0L)
		{
			// The new row's URI is built from ContactsUris with the id appended; for example, row
			// 7 gives the contacts path followed by 7. Observers are notified on that URI.
			Uri newContactUri = ContentUris.withAppendedId(ContactsUris.contactsContentUri, rowId);
			getContext().getContentResolver().notifyChange(newContactUri, null);
			return newContactUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	static
	{
		// This authority must equal the one in ContactsUris.contactsContentUri.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The trailing slash in contactsContentUri is harmless because empty segments are ignored
		// when matching. An id-suffixed URI, such as the one insert returns, does not match code
		// 1.
		uriMatcher.addURI("com.project.database.ContactsContentProvider", "contacts", 1);

		projectionMap = new HashMap();
		projectionMap.put("ContactId", "ContactId");
		projectionMap.put("Position", "Position");
		projectionMap.put("Name", "Name");
		projectionMap.put("Cellphone", "Cellphone");
		projectionMap.put("OtherPhone", "OtherPhone");
		projectionMap.put("Address", "Address");
		projectionMap.put("City", "City");
		projectionMap.put("State", "State");
		projectionMap.put("Zip", "Zip");
		projectionMap.put("Email", "Email");
		projectionMap.put("Birthday", "Birthday");

		projectionMap.put("VibrationSetting", "VibrationSetting");
		projectionMap.put("SoundSetting", "SoundSetting");
		projectionMap.put("StarColor", "StarColor");
		projectionMap.put("SignatureText", "SignatureText");
		projectionMap.put("PhotoPath", "PhotoPath");

		projectionMap.put("NewMessage", "NewMessage");
		projectionMap.put("NewCall", "NewCall");
		projectionMap.put("DraftMessage", "DraftMessage");
		projectionMap.put("Background", "Background");
		projectionMap.put("BackgroundSDFilepath", "BackgroundSDFilepath");
		projectionMap.put("Theme", "Theme");
		projectionMap.put("Iphone_Colors", "Iphone_Colors");
		projectionMap.put("Font", "Font");
		projectionMap.put("FontSize", "FontSize");
		projectionMap.put("SentReports", "SentReports");
		projectionMap.put("DeliveryReports", "DeliveryReports");
		projectionMap.put("FullWidth", "FullWidth");
		projectionMap.put("KeyboardStyle", "KeyboardStyle");
		projectionMap.put("HourFormat", "HourFormat");

	}
}
