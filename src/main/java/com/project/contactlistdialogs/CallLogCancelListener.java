/*
 * When the call log dialog is cancelled without a button, sets NewCall to 0 on this contact's rows
 * in the contacts provider. Clear and Close do the same reset.
 */
package com.project.contactlistdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.project.database.ContactsUris;

class CallLogCancelListener implements DialogInterface.OnCancelListener
{
  final CallLogDialog owner;
  
  CallLogCancelListener(CallLogDialog owner)
  {
    this.owner= owner;
  }
  
  public void onCancel(DialogInterface dialog)
  {
    ContentValues newCallUpdate= new ContentValues();
    newCallUpdate.put("NewCall", 0);
    owner.activity.getContentResolver().update(ContactsUris.contactsContentUri, newCallUpdate, "ContactId='" + owner.contactId + "'", null);
  }
}
