/*
 * Saves the signature typed on the contact settings screen. It hides the keyboard, writes the text
 * to the SignatureText column of the contact's row, and shows the matching toast. The edit box is
 * then emptied and the saved text becomes its hint, so the current signature stays visible. Any
 * exception closes the screen and is passed to Main.exceptionPopup.
 */
package com.project.memoryerrorthree;

import android.content.ContentValues;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

class SignatureSaveClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	SignatureSaveClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		try {
			
			//Hide Keyboard
			InputMethodManager hideKeyboard = (InputMethodManager) settings.activity.getSystemService(settings.activity.INPUT_METHOD_SERVICE);
			hideKeyboard.hideSoftInputFromWindow(settings.signatureText.getWindowToken(), 0);
			Editable signature = settings.signatureText.getText();
			ContentValues cv = new ContentValues();
			cv.put("SignatureText", signature.toString());
			settings.activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId='" + settings.contactId + "'", null);
			settings.signatureText.setText("");
			settings.signatureText.setHint(signature.toString());	
			
			// An empty entry clears the signature: the empty string is stored and the cleared
			// toast is shown.
			if (signature.toString().equals("")) {
				settings.showToast(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.signature_cleared), settings.activity);
			}
			
			else {
				settings.showToast(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.signature_set), settings.activity);
			}
		
		}
		
		catch (Exception e) {
			settings.finish();
			Main.exceptionPopup(settings.activity, e);
		}
		
	}
	
}
