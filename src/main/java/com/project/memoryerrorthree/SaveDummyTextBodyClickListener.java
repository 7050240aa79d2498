package com.project.memoryerrorthree;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Saves the dummy text body.</p>
 * 
 *
 */
class SaveDummyTextBodyClickListener implements View.OnClickListener {
	final MainSettings settings;

	SaveDummyTextBodyClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Saves the dummy text body, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)settings.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the field is read and cleared.
        imm.hideSoftInputFromWindow(settings.customDummyTextBody.getWindowToken(), 0);
		Editable customDummyText = settings.customDummyTextBody.getText();
		boolean committed = false;
		// Stops at the first successful commit, with at most five tries. An empty entry is saved
		// as an empty string.
		for (int i=0; (!committed && i<5); i++) {
			SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
			editMe.putString("customDummyTextBody", customDummyText.toString());
	        committed = editMe.commit();
		}
		// Clears the field and shows the saved text as its hint, so the current text stays
		// visible while the field is empty.
		settings.customDummyTextBody.setText("");
		settings.customDummyTextBody.setHint(customDummyText.toString());
		Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Body_Set), Toast.LENGTH_SHORT).show();
	}
}
