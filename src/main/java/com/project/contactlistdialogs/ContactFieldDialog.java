/*
 * Builds an edit dialog for one column of one contact row. The constructor loads the row for the
 * given id, and the block matching columnType fills a single EditText with the stored value. That
 * block also picks a keyboard type and title and remembers the activity's TextView that shows that
 * column. The save listener, the cancel-button listener and the back-cancel listener each receive
 * this dialog, the EditText and columnType, so the chosen column travels with them.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.database.Cursor;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.R;

public class ContactFieldDialog extends AppDialog {
	int contactId;
	Cursor cursor;
	/**
	 * Stays null when columnType matches none of the nine names below; in that case the dialog
	 * also has no title and an empty field.
	 */
	TextView fieldView;

	public ContactFieldDialog(final Activity _activity, final String columnType, final int contactId) {
		super(_activity);
		this.contactId = contactId;
		// managedQuery ties the cursor to the activity's lifecycle, and the selection matches rows
		// whose ContactId equals this id, e.g. contactId 7 gives ContactId='7'.
		this.cursor =  _activity.managedQuery(ContactsUris.contactsContentUri, null, "ContactId='"+this.contactId+"'", null, null);
		// The reads below assume the query returned at least one row, and only that first row is
		// used.
		cursor.moveToFirst();
		final EditText edit = new EditText(_activity);
		// The nine checks are separate ifs, but each compares against a distinct literal, so at
		// most one block runs.
		if (columnType.equals("Name")) {
			final String name = cursor.getString(cursor.getColumnIndex("Name"));
			// A name equal to the placeholder "New Contact" is not prefilled, so the user starts
			// from an empty field instead of having to delete it.
			if (!name.equals("New Contact")) edit.setText(name);
			edit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Name));
			this.fieldView=(TextView)_activity.findViewById(R.id.nameText);
		}
		if (columnType.equals("Cellphone")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("Cellphone")));
			edit.setInputType(InputType.TYPE_CLASS_PHONE);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Cellphone));
			this.fieldView=(TextView)_activity.findViewById(R.id.telephoneText);
		}
		if (columnType.equals("OtherPhone")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("OtherPhone")));
			edit.setInputType(InputType.TYPE_CLASS_PHONE);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Other_Phone));
			this.fieldView=(TextView)_activity.findViewById(R.id.telephoneText2);
		}
		if (columnType.equals("Email")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("Email")));
			edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Email));
			this.fieldView=(TextView)_activity.findViewById(R.id.emailText);
		}
		if (columnType.equals("Birthday")) { 
			edit.setText(cursor.getString(cursor.getColumnIndex("Birthday")));
			// Birthday and Zip, like the two phone fields, use the phone keypad rather than a text
			// keyboard.
			edit.setInputType(InputType.TYPE_CLASS_PHONE);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Birthday));
			this.fieldView=(TextView)_activity.findViewById(R.id.birthdayText);
		}
		if (columnType.equals("Address")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("Address")));
			edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Address));
			this.fieldView=(TextView)_activity.findViewById(R.id.contactAddressText);
		}
		if (columnType.equals("City")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("City")));
			edit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_City));
			this.fieldView=(TextView)_activity.findViewById(R.id.contactCityText);
		}
		if (columnType.equals("State")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("State")));
			// State uses all-caps input, unlike Name and City, which capitalise each word.
			edit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_State));
			this.fieldView=(TextView)_activity.findViewById(R.id.contactStateText);
		}
		if (columnType.equals("Zip")) {
			edit.setText(cursor.getString(cursor.getColumnIndex("Zip")));
			edit.setInputType(InputType.TYPE_CLASS_PHONE);
			this.setTitle(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Enter_Zip));
			this.fieldView=(TextView)_activity.findViewById(R.id.contactZipText);
		}
		this.setView(edit);
		// Every listener gets the same EditText and columnType, so it acts on the field that the
		// matching block prepared above.
		this.setPositiveButton(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Ok), new ContactFieldSaveListener(this, edit, columnType, _activity));
		this.setNegativeButton(ResourcesCache.getInstance(_activity.getApplicationContext()).resources.getString(R.string.Cancel), new EditDialogCancelClickListener(this, _activity, edit, columnType));
		this.setOnCancelListener(new EditDialogCancelListener(this, _activity, edit, columnType));
	}
	
	/** Returns s with every occurrence of c removed. */
	public String removeChar(String s, char c) {
	   // Builds the result by appending one character at a time. An empty s returns an empty
	   // string, and if c does not occur the result equals s.
	   String r = "";
	   for (int i = 0; i < s.length(); i ++) if (s.charAt(i) != c) r += s.charAt(i);
	   return r;
	}
}
