/*
 * Stores a forwarded message in the SMS provider and asks the app's sender to deliver it, all off
 * the UI thread. It reads the chosen contact's data by list position from ForwardMessageHelper,
 * reached as owner.owner.owner. It inserts an outgoing row, looks up that row's _id and broadcasts
 * everything the sender needs.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.project.database.SmsColumns;

import java.io.Serializable;
import java.util.Date;

class ForwardMessageRunnable implements Runnable
{
	private final int position;
	final ForwardConfirmClickListener owner;

	ForwardMessageRunnable(ForwardConfirmClickListener owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	public void run()
	{
		ContentValues smsValues = new ContentValues();
		// Time is the current wall-clock time in milliseconds.
		smsValues.put("Time", Long.valueOf(new Date().getTime()));

		// A non-empty signature is appended after a blank line; a missing one counts as empty. For
		// example, "Hi" with "Sig" is stored as "Hi\n\nSig".
		if (this.owner.owner.owner.signatures.get(position) == null || ((String) this.owner.owner.owner.signatures.get(position)).equals(""))
			smsValues.put("Message", this.owner.owner.owner.messageText);
		else
			smsValues.put("Message", this.owner.owner.owner.messageText + "\n\n" + this.owner.owner.owner.signatures.get(position));

		// A new row starts as outgoing, with Received and Sent at 0 and an empty Path.
		smsValues.put("Type", "outgoing");
		smsValues.put("ContactId", (Integer) this.owner.owner.owner.contactIds.get(position));
		smsValues.put("Cellphone", (String) this.owner.owner.owner.cellphones.get(position));
		smsValues.put("Received", Integer.valueOf(0));
		smsValues.put("Sent", Integer.valueOf(0));
		smsValues.put("Path", "");
		Uri newRowUri = null;

		// Retry the insert up to five times.
		for (int i = 0; (newRowUri == null) && (i < 5); i++)
		{
			newRowUri = this.owner.owner.owner.messager.getContentResolver().insert(SmsColumns.smsContentUri, smsValues);
		}

		// The contact's rows are sorted by _id descending, and the first row's _id is taken as the
		// id of the message just inserted.
		Cursor messageCursor = this.owner.owner.owner.messager.getContentResolver().query(SmsColumns.smsContentUri, null, "ContactId='" + String.valueOf(this.owner.owner.owner.contactIds.get(position)) + "'", null, "_id DESC");
		messageCursor.moveToFirst();
		int messageId = messageCursor.getInt(messageCursor.getColumnIndex("_id"));
		messageCursor.close();
		// The intent is limited to this app's package. Message carries the text without the
		// signature; the signature, report flags and contact id travel as separate extras.
		Intent sendIntent = new Intent("sendSMSThree");
		sendIntent.setPackage(this.owner.owner.owner.messager.getPackageName());
		sendIntent.putExtra("Message", this.owner.owner.owner.messageText);
		sendIntent.putExtra("Cellphone", (String) this.owner.owner.owner.cellphones.get(position));
		sendIntent.putExtra("_id", messageId);
		sendIntent.putExtra("SignatureText", (String) this.owner.owner.owner.signatures.get(position));
		sendIntent.putExtra("SentReports", (Serializable) this.owner.owner.owner.sentReports.get(position));
		sendIntent.putExtra("DeliveryReports", (Serializable) this.owner.owner.owner.deliveryReports.get(position));
		sendIntent.putExtra("ContactId", (Serializable) this.owner.owner.owner.contactIds.get(position));
		this.owner.owner.owner.messager.sendBroadcast(sendIntent);
	}
}
