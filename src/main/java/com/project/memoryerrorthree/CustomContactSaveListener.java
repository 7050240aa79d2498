/*
 * Saves the text from customContactEditText as the "customSendToVoicemailContact" preference.
 * Saving is refused with a notification while "allToVoiceMail" is true. In every case the soft
 * keyboard is hidden afterwards.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class CustomContactSaveListener implements View.OnClickListener {
	final CallFilters filters;
	
	CustomContactSaveListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
    public void onClick(View v) {
		if (!PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false)) {
			String input = filters.customContactEditText.getText().toString();
	    	// An empty field saves nothing and shows no notification; only the keyboard is hidden.
	    	if (!input.equals("")) {
	    		// What removeChar returns for the input and the apostrophe character is the value
	    		// that gets stored and later shown as the hint.
	    		String contact = filters.removeChar(input, '\'');
	            boolean editorApplied = false;
	            int attempts = 0;
	            // Retries commit up to five times, each time with a fresh editor. The field is
	            // cleared and the hint set whether or not any commit succeeded.
	            while (!editorApplied && attempts < 5) {
	            	SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
		    		editor.putString("customSendToVoicemailContact", contact);
		    		editorApplied = editor.commit();
		    		attempts++;
	            }
	    		// Clearing the field and showing the saved value as the hint displays the current
	    		// contact without putting it back into the editable text.
	    		filters.customContactEditText.setText("");
	    		filters.customContactEditText.setHint(contact);
	    		filters.notification(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.dummy_contact_set), filters.mContext);
	    	}
		    InputMethodManager inputManager = (InputMethodManager) filters.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(filters.customContactEditText.getWindowToken(), 0);
		}
		else {
			filters.notification(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Disable_Send_To_Voicemail_First), filters.mContext);
			InputMethodManager inputManager = (InputMethodManager) filters.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(filters.customContactEditText.getWindowToken(), 0);
		}
    }
}
