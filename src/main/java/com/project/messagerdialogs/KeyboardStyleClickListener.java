/*
 * Saves the keyboard style chosen for one contact and applies it to the message field at once,
 * without reloading the screen. The tapped option's text is matched against the localized labels.
 * The first label stores 0 in KeyboardStyle and the second stores 1, and any failure goes to
 * Messager.reportError.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class KeyboardStyleClickListener implements DialogInterface.OnClickListener
{
	private final int contactId;
	private final Messager messager;
	private final CharSequence[] options;
	final KeyboardStyleDialog owner;
	private final EditText messageInput;

	KeyboardStyleClickListener(KeyboardStyleDialog owner, CharSequence[] options, Messager messager, int contactId, EditText messageInput)
	{
		this.owner = owner;
		this.options = options;
		this.messager = messager;
		this.contactId = contactId;
		this.messageInput = messageInput;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Labels are matched by their text, so they must equal the strings KeyboardStyleDialog
			// built. A label that matches neither changes nothing.
			if (this.options[which].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Smiley_Face)))
			{
				ContentValues values = new ContentValues();
				values.put("KeyboardStyle", Integer.valueOf(0));
				messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
				dialog.dismiss();
				// Style 0 adds the short-message text variation. Both styles keep capitalised
				// sentences and multi-line input.
				messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			else if (this.options[which].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Space_Button)))
			{
				ContentValues values = new ContentValues();
				values.put("KeyboardStyle", Integer.valueOf(1));
				messager.getContentResolver().update(ContactsUris.contactsContentUri, values, "ContactId='" + contactId + "'", null);
				dialog.dismiss();
				// Style 1 uses the same flags as style 0 but without the short-message variation.
				messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
		}
		catch (Exception error)
		{
			Messager.reportError(messager, error);
		}
	}
}
