/*
 * Handles the cancel button of a contact field edit dialog without saving anything. It hides the
 * soft keyboard and shows a Canceled toast. For the Address, City, State and Zip keys it then
 * reopens AddressDialog for owner.contactId, so the user returns to the address screen.
 * EditDialogCancelListener does the same when the dialog is cancelled rather than clicked.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class EditDialogCancelClickListener implements DialogInterface.OnClickListener {
	
	//private members
	private final Activity activity;
	private final EditText text;
	private final String key;
	
	//outer class instance
	ContactFieldDialog owner;
	
	EditDialogCancelClickListener(final ContactFieldDialog owner, final Activity activity, final EditText text, final String key) {
		this.owner = owner;
		this.activity = activity;
		this.text = text;
		this.key = key;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//close keyboard
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(
			Context.INPUT_METHOD_SERVICE);
		// The keyboard belongs to the EditText's window, so its token is what
		// hideSoftInputFromWindow needs.
		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
		
		//toast
		Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Canceled), Toast.LENGTH_SHORT).show();
		
		//return to the address dialog when an address field was being edited
		if (key.equals("Address") || key.equals("City") || key.equals("State") || key.equals("Zip")){
			try{
				new AddressDialog(activity, owner.contactId).show();
			} catch (Exception e) {
				// If AddressDialog cannot be built or shown, this dialog is just dismissed.
				dialog.dismiss();
			}
		}
		
	}

}
