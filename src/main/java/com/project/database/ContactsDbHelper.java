/*
 * Opens contacts.db at version 1 and defines the contacts table, keyed by an autoincrement
 * ContactId, that ContactsContentProvider reads and writes.
 */
package com.project.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class ContactsDbHelper extends SQLiteOpenHelper
{
	ContactsDbHelper(Context context)
	{
		super(context, "contacts.db", null, 1);
	}

	public void onCreate(SQLiteDatabase db)
	{
		// The 30 columns here must stay in step with the provider's projection map. A column
		// missing from the map cannot be queried through the provider, and a map entry with no
		// matching column makes a null-projection query fail in SQLite. ContactId, declared
		// INTEGER PRIMARY KEY AUTOINCREMENT, aliases the rowid, so ids are not reused after a
		// deletion.
		db.execSQL("CREATE TABLE contacts (" + "ContactId INTEGER PRIMARY KEY AUTOINCREMENT," + "Position INTEGER,"
				+ "Name TEXT," + "Cellphone TEXT," + "OtherPhone TEXT," + "Address TEXT," + "City TEXT,"
				+ "State TEXT," + "Zip TEXT," + "Email TEXT," + "Birthday TEXT," + "VibrationSetting INTEGER,"
				+ "SoundSetting INTEGER," + "StarColor TEXT," + "SignatureText TEXT," + "PhotoPath TEXT,"
				+ "NewMessage INTEGER," + "NewCall INTEGER," + "DraftMessage TEXT," + "Background INTEGER,"
				+ "BackgroundSDFilepath TEXT," + "Theme INTEGER," + "Iphone_Colors INTEGER," + "Font INTEGER,"
				+ "FontSize INTEGER," + "SentReports INTEGER," + "DeliveryReports INTEGER,"
				+ "FullWidth INTEGER," + "KeyboardStyle INTEGER," + "HourFormat INTEGER" + ");");
		/*
		 * 0. ContactId
		 * 1. Position in list
		 * 2. Name
		 * 3. Cellphone
		 * 4. OtherPhone
		 * 5. Address
		 * 6. City
		 * 7. State
		 * 8. Zip
		 * 9. Email
		 * 10. Birthday
		 * 
		 * 11. VibrationSetting
		 * 12. SoundSetting
		 * 13. StarColor
		 * 14. SignatureText
		 * 15. PhotoPath
		 * 
		 * 16. NewMessage
		 * 17. NewCall
		 * 18. DraftMessage
		 * 19. Background
		 * 20. BackgroundSDFilepath
		 * 21. Theme
		 * 22. Iphone_Colors
		 * 23. Font
		 * 24. FontSize
		 * 25. SentReports
		 * 26. DeliveryReports
		 * 27. FullWidth
		 * 28. KeyboardStyle
		 * 29. HourFormat
		 */
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.w("ContactsContentProvider", "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Any version change discards all contacts and their settings before recreating the table.
		// The log tag is the same one that the call and SMS helpers use.
		db.execSQL("DROP TABLE IF EXISTS contacts");
		onCreate(db);
	}
}
