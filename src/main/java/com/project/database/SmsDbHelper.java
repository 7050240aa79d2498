/*
 * Opens sms.db at version 1 and creates the sms table backing SMSContentProvider.
 */
package com.project.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class SmsDbHelper extends SQLiteOpenHelper
{
	SmsDbHelper(Context context)
	{
		super(context, "sms.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db)
	{
		// Time is declared LONG, which SQLite's affinity rules turn into NUMERIC affinity, so
		// millisecond timestamps are still stored as integers.
		db.execSQL("CREATE TABLE sms (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"ContactId INTEGER," +
				"Cellphone TEXT," +
				"Message TEXT," +
				"Time LONG," +
				"Type TEXT," +
				"Received INTEGER," +
				"Sent INTEGER," +
				"Path TEXT" +");");
		/*
		 * 0. _id
		 * 1. ContactId
		 * 2. Cellphone
		 * 3. Message
		 * 4. Time
		 * 5. Type
		 * 6. Received
		 * 7. Sent
		 * 8. Path
		 * */
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w("ContactsContentProvider", "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Any version change drops all stored messages and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS sms");
		onCreate(db);
	}
}
