/*
 * Negative-button handler for the delete-contact confirmation built in
 * ContactMenuDialog.deleteContact; its onClick body is empty.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final ContactMenuDialog menu;

	CancelClickListener(ContactMenuDialog contactMenuDialog)
	{
		this.menu = contactMenuDialog;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}

}
