/*
 * Holds one in-memory snapshot of the contact list as a lazily created singleton. load queries
 * every contact row in the order saved under "sortMethod" and fills parallel maps keyed by each
 * row's cursor position, so the same key reads one contact across all maps. It also keeps a
 * byte-limited bitmap cache and the photo matrix built during load. Until load runs, count stays
 * -1. clear empties the maps and bitmaps, and release also drops the singleton so the next
 * getInstance builds a fresh one.
 */
package com.project.contactlisthelpers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;

import com.project.cache.PreferencesCache;
import com.project.contactlist.init.ContactPhotoMatrix;
import com.project.database.ContactsUris;

import java.util.HashMap;

public class ContactListCache
{
	public android.support.v4.util.LruCache bitmapCache;
	public Matrix transform;
	/**
	 * Only these columns are fetched, so any column that load reads has to be listed here.
	 */
	public static final String[] COLUMNS = {"ContactId", "Position", "PhotoPath", "Name", "Cellphone", "OtherPhone", "HourFormat", "StarColor", "NewCall", "NewMessage"};
	private static ContactListCache instance;
	public int count = -1;

	public HashMap<Integer,Integer> contactIds = new HashMap();
	public HashMap<Integer,Integer> hourFormats = new HashMap();
	public HashMap<Integer,Integer> newCallCounts = new HashMap();
	public HashMap<Integer,Integer> newMessageCounts = new HashMap();
	public HashMap<Integer,String> cellphones = new HashMap();
	public HashMap<Integer,String> otherPhones = new HashMap();
	public HashMap<Integer,String> names = new HashMap();
	public HashMap<Integer,String> photoPaths = new HashMap();
	public HashMap<Integer,String> starColors = new HashMap();

	private ContactListCache()
	{
		// 1024 * 1024 * 4 = 4,194,304, which BitmapLruCache's sizeOf treats as bytes.
		bitmapCache = new BitmapLruCache(this, 1024 * 1024 * 4);
	}

	public static ContactListCache getInstance()
	{
		if(instance == null)
		{
			createInstance();
		}

		return instance;
	}

	private static void createInstance()
	{
		instance = new ContactListCache();
	}

	public synchronized void load(Context context)
	{
		transform = new ContactPhotoMatrix().getPhotoMatrix(context);

		// The stored sort string is passed straight in as the ORDER BY clause, so map keys follow
		// that order, which is the Position column only by default.
		Cursor cursor = context.getContentResolver().query(ContactsUris.contactsContentUri, COLUMNS, null, null, PreferencesCache.getInstance(context.getApplicationContext()).preferences.getString("sortMethod", "Position ASC"));

		// Every map is keyed by the row's position in the sorted list
		while((cursor != null) && (cursor.moveToNext()))
		{
			contactIds.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("ContactId")));
			hourFormats.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("HourFormat")));
			newCallCounts.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("NewCall")));
			newMessageCounts.put(cursor.getPosition(), cursor.getInt(cursor.getColumnIndex("NewMessage")));
			cellphones.put(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("Cellphone")));
			otherPhones.put(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("OtherPhone")));
			names.put(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("Name")));
			photoPaths.put(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("PhotoPath")));
			starColors.put(cursor.getPosition(), cursor.getString(cursor.getColumnIndex("StarColor")));
		}

		// After the loop, count equals the number of rows, and the map keys run from 0 to count -
		// 1.
		count = cursor.getCount();

		cursor.close();
	}

	public void release()
	{
		clear();

		instance = null;

		System.gc();
	}

	public void clear()
	{
		contactIds.clear();
		hourFormats.clear();
		newCallCounts.clear();
		newMessageCounts.clear();
		cellphones.clear();
		otherPhones.clear();
		names.clear();
		photoPaths.clear();
		starColors.clear();

		bitmapCache.evictAll();
	}

	public int getCount()
	{
		return count;
	}
}
