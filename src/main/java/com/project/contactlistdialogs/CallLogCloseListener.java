/*
 * Close button of the call log dialog. It only sets NewCall to 0 for the contact and, unlike
 * Clear, leaves the call rows in place.
 */
package com.project.contactlistdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.project.database.ContactsUris;

class CallLogCloseListener implements DialogInterface.OnClickListener
{
  final CallLogDialog owner;
  
  CallLogCloseListener(CallLogDialog owner)
  {
    this.owner= owner;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    ContentValues newCallUpdate= new ContentValues();
    newCallUpdate.put("NewCall", 0);
    owner.activity.getContentResolver().update(ContactsUris.contactsContentUri, newCallUpdate, "ContactId='" + owner.contactId + "'", null);
  }
}
