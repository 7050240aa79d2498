/*
 * Positive-button handler for the delete-contact confirmation; on click it passes the stored
 * contact id and the menu's activity to ContactCancelHelper.resetCancelFlag.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

import com.project.contactlisthelpers.ContactCancelHelper;

class DeleteContactClickListener implements DialogInterface.OnClickListener
{
	final ContactMenuDialog menu;
	private final int contactId;

	DeleteContactClickListener(ContactMenuDialog contactMenuDialog, int id)
	{
		this.menu = contactMenuDialog;
		this.contactId = id;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) 
	{
		new ContactCancelHelper(menu.activity, contactId).resetCancelFlag();
	}

}
