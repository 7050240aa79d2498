/*
 * Saves the font a user picks for one contact and reopens the conversation screen so the choice
 * shows. The clicked list position is written as the Font value of the contact's rows. Then the
 * dialog closes and a new Messager activity for the same contact replaces the current one. Any
 * failure goes to Messager.reportError.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;

class FontPickListener implements DialogInterface.OnClickListener {

	final FontPickerDialog dialog;
	private final Messager messager;
	private final int contactId;

	FontPickListener(FontPickerDialog dialog, Messager messager,
			int contactId) {

		this.dialog = dialog;
		this.messager = messager;
		this.contactId = contactId;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		try{
		ContentValues values = new ContentValues();

		// The raw list position is stored, so it must match the label order built in
		// FontPickerDialog: 0 is Stock and 1 to 25 are Custom_1 to Custom_25.
		values.put("Font", which);

		messager.getContentResolver().update(
				ContactsUris.contactsContentUri, values,
				"ContactId='" + contactId + "'", null);

		dialogInterface.dismiss();

		Intent intent = new Intent(messager, Messager.class);
		intent.putExtra("contactId", contactId);

		messager.startActivity(intent);

		// Starting the new activity before finish() rebuilds the screen with the new font, and (0,
		// 0) turns off the transition animation so the swap looks instant.
		messager.overridePendingTransition(0, 0);

		messager.finish();
		}
		catch(Exception e){
			Messager.reportError(messager, e);
		}
	}

}
