/*
 * Handles a click on the birthday field of ContactSettings. It stores newContactCancelled as
 * false, opens a ContactFieldDialog for the Birthday field of the current contact, and forces the
 * soft keyboard up. Any exception closes the settings screen and is passed to Main.exceptionPopup.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.cache.PreferencesCache;
import com.project.contactlistdialogs.ContactFieldDialog;

class BirthdayFieldClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	BirthdayFieldClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		try {
			
			//Save Current State
			boolean saveCode = false;
			int commitCounter = 0;
			
			// commit can return false, so the write is tried at most five times; the code goes on
			// to the dialog either way.
			while (saveCode == false && commitCounter < 5) {
				
				SharedPreferences.Editor prefEditor = PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.edit();
				prefEditor.putBoolean("newContactCancelled", false);
				saveCode = prefEditor.commit();
				commitCounter++;
				
			}
			
			ContactFieldDialog fieldDialog = new ContactFieldDialog(settings.activity, "Birthday", settings.contactId);
			fieldDialog.show();
			
			//Show The Keyboard For The User
		    InputMethodManager showKeyboard = (InputMethodManager) settings.activity.getSystemService(settings.activity.INPUT_METHOD_SERVICE);
		    showKeyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			
		}
		
		catch (Exception e) {
			settings.finish();
			Main.exceptionPopup(settings.activity, e);
		}
		
	}
	
}
