/*
 * Exposes the single calls table in calls.db through the ContentResolver, supporting query,
 * insert, update, delete and type lookup on one URI path. Each operation first matches the URI
 * against the static matcher and rejects anything but the bare calls path, then works through the
 * CallDbHelper created in onCreate. Writes notify observers, and query cursors register on their
 * request URI, so lists built on them can refresh.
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

public class CallContentProvider extends ContentProvider
{
	private CallDbHelper dbHelper;

	private static final UriMatcher uriMatcher;
	/**
	 * Maps every column name a caller may request to the same table column. SQLiteQueryBuilder
	 * rejects requested names absent here, and a null projection selects these values in HashMap
	 * iteration order rather than table order.
	 */
	private static HashMap projectionMap;

	public boolean onCreate()
	{
		dbHelper = new CallDbHelper(getContext());
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch(uriMatcher.match(uri))
		{
		case 1:
			qb.setTables("calls");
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
			count = db.update("calls", values, where, whereArgs);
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
			count = db.delete("calls", where, whereArgs);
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
		// Passing ContactId as the null-column hack lets an empty ContentValues still form a valid
		// INSERT, with that column set to NULL.
		rowId = db.insert("calls", "ContactId", values);
		// SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so any
		// positive value is the new _id.
		if(rowId > 0L)
		{
			Uri newContactUri = ContentUris.withAppendedId(CallColumns.callContentUri, rowId);
			getContext().getContentResolver().notifyChange(newContactUri, null);
			return newContactUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	static
	{
		// This authority must equal the one in CallColumns.callContentUri.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Matching drops empty path segments, so callContentUri with its trailing slash still maps
		// to code 1, while a URI with an appended id has two segments and does not.
		uriMatcher.addURI("com.project.database.CallContentProvider", "calls", 1);

		projectionMap = new HashMap();
		projectionMap.put("_id", "_id");
		projectionMap.put("ContactId", "ContactId");
		projectionMap.put("Cellphone", "Cellphone");
		projectionMap.put("Time", "Time");
		projectionMap.put("Type", "Type");
	}
}
