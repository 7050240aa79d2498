/*
 * Reopens the address dialog for the contact being edited after the user closes the informational
 * dialog that ContactFieldSaveListener shows, but only for the Address, City, State and Zip keys;
 * for any other key a click does nothing.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;

class AddressPromptListener implements DialogInterface.OnClickListener {
	
	//private members
	private final String key;
	private final Activity activity;
	
	//outer class instance
	ContactFieldSaveListener owner;
	
	AddressPromptListener (final ContactFieldSaveListener owner, final String key, final Activity activity) {
		this.owner = owner;
		this.key = key;
		this.activity = activity;		
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//display address dialog so the user can input the rest
		if (key.equals("Address") || key.equals("City") || key.equals("State") || key.equals("Zip")){
			try{
				// owner.owner is the ContactFieldDialog behind the save listener; if building or
				// showing AddressDialog throws, the closed dialog is dismissed instead.
				new AddressDialog(activity, owner.owner.contactId).show();
			} catch (Exception e) {
				dialog.dismiss();
			}
		}
		
	}

}
