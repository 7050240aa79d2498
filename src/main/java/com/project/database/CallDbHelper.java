/*
 * Creates and versions calls.db, whose single calls table holds one row per call keyed by an
 * autoincrement _id.
 */
package com.project.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class CallDbHelper extends SQLiteOpenHelper
{
	CallDbHelper(Context context)
	{
		super(context, "calls.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE calls (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"ContactId INTEGER," +
				"Cellphone TEXT," +
				"Time INTEGER," +
				"Type TEXT" +");");
		/* 0. _id
		 * 1. ContactId
		 * 2. Cellphone
		 * 3. Time
		 * 4. Type
		 * */
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w("ContactsContentProvider", "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Any version change drops the table and rebuilds it through onCreate, so every stored
		// call is lost; raising the version 1 passed to super triggers this.
		db.execSQL("DROP TABLE IF EXISTS calls");
		onCreate(db);
	}
}
