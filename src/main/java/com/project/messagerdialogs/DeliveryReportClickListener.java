/*
 * Stores the delivery report choice for one contact and then reloads the conversation screen.
 * ReportTypeClickListener opens it with the Off/On labels. The first label writes 0 and the second
 * writes 1 into the contact's DeliveryReports column, and then Messager is restarted for the same
 * contact.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;

class DeliveryReportClickListener implements DialogInterface.OnClickListener
{
	private final int contactId;
	private final Messager messager;
	private final CharSequence[] options;
	final ReportTypeClickListener owner;

	DeliveryReportClickListener(ReportTypeClickListener owner, CharSequence[] options, Messager messager, int contactId)
	{
		this.owner = owner;
		this.options = options;
		this.messager = messager;
		this.contactId = contactId;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Options are compared by reference within the same array, so a tap on row 0 takes this
		// branch and a tap on row 1 takes the next. The two branches differ only in the value they
		// store.
		if (this.options[which] == this.options[0])
		{
			ContentValues deliveryReportValues = new ContentValues();
			deliveryReportValues.put("DeliveryReports", Integer.valueOf(0));
			messager.getContentResolver().update(ContactsUris.contactsContentUri, deliveryReportValues, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			// A new Messager is launched for the same contact with no transition animation, and
			// the current one is finished, so the screen is rebuilt with the new setting.
			Intent intent = new Intent(this.messager, Messager.class);
			intent.putExtra("contactId", contactId);
			this.messager.startActivity(intent);
			this.messager.overridePendingTransition(0, 0);
			this.messager.finish();
		}
		else if (this.options[which] == this.options[1])
		{
			ContentValues deliveryReportValues = new ContentValues();
			deliveryReportValues.put("DeliveryReports", Integer.valueOf(1));
			messager.getContentResolver().update(ContactsUris.contactsContentUri, deliveryReportValues, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			Intent intent = new Intent(this.messager, Messager.class);
			intent.putExtra("contactId", contactId);
			this.messager.startActivity(intent);
			this.messager.overridePendingTransition(0, 0);
			this.messager.finish();
		}
		
	}
}
