/*
 * Click handler on the ContactSettings screen that opens an AddressDialog for its activity and
 * contactId; if that throws, the screen is finished and the exception goes to Main.exceptionPopup.
 */
package com.project.memoryerrorthree;

import android.view.View;

import com.project.contactlistdialogs.AddressDialog;

class AddressFieldClickListener implements View.OnClickListener {
	
	final ContactSettings settings;
	
	AddressFieldClickListener(ContactSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		try {
			//Show The Dialog For This Contact
			AddressDialog dialog = new AddressDialog(settings.activity, settings.contactId);
			dialog.show();
		}
		
		catch (Exception e) {
			settings.finish();
			Main.exceptionPopup(settings.activity, e);
		}
		
	}
	
}
