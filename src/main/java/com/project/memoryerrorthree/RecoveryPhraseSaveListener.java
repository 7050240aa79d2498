/*
 * Saves the text typed into the recovery phrase field under the "recoveryPhrase" preference key.
 * It hides the keyboard, commits the string with up to five attempts, and then reports by toast
 * whether the save failed, cleared the phrase or set it.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class RecoveryPhraseSaveListener implements View.OnClickListener {
	final MainSettings settings;

	RecoveryPhraseSaveListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) settings.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks the input method manager to hide the keyboard attached to the field's
		// window.
		imm.hideSoftInputFromWindow(settings.recoveryPhrase.getWindowToken(), 0);
		
		SharedPreferences preferences;
		SharedPreferences.Editor editor;
		Editable recoveryPhrase = settings.recoveryPhrase.getText();
		boolean success = false;
		int retries = 0;
		// Stops at the first commit that returns true or after five attempts; an empty string is
		// still written as a value, not removed.
		while(!success && retries < 5) {
			preferences = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences;
			editor = preferences.edit();
			editor.putString("recoveryPhrase", recoveryPhrase.toString());
			success = editor.commit();
			retries++;
		}
		// When every attempt fails, the field keeps the typed text and only an error toast is
		// shown.
		if(!success) {
			Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();
			return;
		}
		// After a successful save the field is emptied and its hint is set from recoveryPhrase.
		settings.recoveryPhrase.setText("");
		settings.recoveryPhrase.setHint(recoveryPhrase.toString());
		// An empty phrase is reported as the recovery phrase being disabled rather than set.
		if(recoveryPhrase.toString().equals("")) {
			Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Recovery_Phrase_Disabled), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Recovery_Phrase_Set), Toast.LENGTH_SHORT).show();
		}
	}

}
