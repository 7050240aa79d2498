/*
 * Click handler that resets the newContactCancelled preference, swaps the owning AddressDialog for
 * a ContactFieldDialog on the same activity and contactId, and then raises the keyboard; the owner
 * is dismissed on both the normal and the failure path.
 */
package com.project.contactlistdialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.cache.PreferencesCache;

/**
 * Opens the contact field dialog on the "Address" key and closes the address dialog.
 */
class AddressButtonListener implements View.OnClickListener {
	
	//outer class
	AddressDialog owner;
	
	AddressButtonListener (final AddressDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v){
		
		//set flag to false
		boolean success = false;
		int attempts = 0;
		// "newContactCancelled" is cleared before editing starts. Up to 5 commit attempts are
		// made.
		while(!success && attempts < 5){
			SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("newContactCancelled", false);
			// commit returns false when the write fails, which keeps the loop going; after five
			// failures the field dialog still opens and the flag keeps its old value.
			success = editor.commit();
			attempts++;
		}		
		
		//display edit dialog with the address field selected
		try{
			// If the field dialog fails to open, the address dialog is dismissed, and the keyboard
			// is not forced up with nothing to type into.
			new ContactFieldDialog(owner.activity, "Address", owner.contactId).show();
		} catch (Exception e) {
			owner.dismiss();
			return;
		}
		// Reached only after the field dialog has been shown without an exception.
		InputMethodManager imm = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is forced up so the address field is ready to type in without a tap.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		
		//dismiss the address dialog
		owner.dismiss();
	}

}
