/*
 * Serves the sms table of sms.db, one row per message with its contact, number, text, time and
 * send and receive flags. Each operation checks the URI against the single registered sms path and
 * throws IllegalArgumentException for anything else. It then works through the SmsDbHelper created
 * in onCreate. Query cursors watch their URI and writes notify observers, so lists built on them
 * can refresh.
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

public class SMSContentProvider extends ContentProvider
{
	private SmsDbHelper dbHelper;

	private static final UriMatcher uriMatcher;
	/**
	 * Holds the nine sms columns by name. A null projection selects them in HashMap order, so read
	 * cursor columns by name rather than by the indices listed in SmsColumns.
	 */
	private static HashMap projectionMap;

	public boolean onCreate()
	{
		dbHelper = new SmsDbHelper(getContext());
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch(uriMatcher.match(uri))
		{
		case 1:
			qb.setTables("sms");
			qb.setProjectionMap(projectionMap);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Cursor c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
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
			count = db.update("sms", values, where, whereArgs);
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
			// A null where removes every row in the table.
			count = db.delete("sms", where, whereArgs);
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
		// Naming _id as the null-column hack lets an empty ContentValues insert a row whose _id
		// SQLite fills in. rowId is then that new _id, and -1 on failure leads to the SQLException
		// below.
		rowId = db.insert("sms", "_id", values);
		if(rowId > 0L)
		{
			Uri newContactUri = ContentUris.withAppendedId(SmsColumns.smsContentUri, rowId);
			getContext().getContentResolver().notifyChange(newContactUri, null);
			return newContactUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	static
	{
		// This authority must equal the one in SmsColumns.smsContentUri.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Matching drops empty path segments, so smsContentUri with its trailing slash maps to
		// code 1, while the sms path followed by an id does not.
		uriMatcher.addURI("com.project.database.SMSContentProvider", "sms", 1);

		projectionMap = new HashMap();
		projectionMap.put("_id", "_id");
		projectionMap.put("ContactId", "ContactId");
		projectionMap.put("Cellphone", "Cellphone");
		projectionMap.put("Message", "Message");
		projectionMap.put("Time", "Time");
		projectionMap.put("Type", "Type");
		projectionMap.put("Received", "Received");
		projectionMap.put("Sent", "Sent");
		projectionMap.put("Path", "Path");
	}
}
