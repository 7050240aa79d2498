/*
 * Clear button of the call log dialog. It deletes every call row for the contact and then sets the
 * contact's NewCall to 0.
 */
package com.project.contactlistdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.project.database.CallColumns;
import com.project.database.ContactsUris;

class CallLogClearListener implements DialogInterface.OnClickListener
{
  final CallLogDialog owner;
  
  CallLogClearListener(CallLogDialog owner)
  {
    this.owner= owner;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    // The delete runs first, and the NewCall reset follows whatever number of rows was removed,
    // including none.
    owner.activity.getContentResolver().delete(CallColumns.callContentUri, "ContactId='" + owner.contactId + "'", null);
    ContentValues newCallUpdate= new ContentValues();
    newCallUpdate.put("NewCall", 0);
    owner.activity.getContentResolver().update(ContactsUris.contactsContentUri, newCallUpdate, "ContactId='" + owner.contactId + "'", null);
  }
}
