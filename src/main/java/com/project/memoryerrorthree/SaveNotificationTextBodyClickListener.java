/*
 * On a click, hides the soft keyboard and writes the field's text under the configured preference
 * key. It then empties the field, shows the saved text as its hint and pops a short toast. The
 * field, key and toast string are fixed at construction, which lets subclasses point the same
 * steps at other fields. All work runs on the thread that delivers the click.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Saves the custom notification body. The dummy text savers extend it with their own field,
 * key and toast.</p>
 */
class SaveNotificationTextBodyClickListener implements View.OnClickListener {
	final MainSettings settings;
	final EditText field;
	final String key;
	/**
	 * A string resource id, resolved through ResourcesCache only when the toast is shown.
	 */
	final int toast;

	SaveNotificationTextBodyClickListener(final MainSettings globalSettings) {
		this(globalSettings, globalSettings.customNotificationTextBody, "customNotificationTextBody", R.string.Body_Set);
	}

	SaveNotificationTextBodyClickListener(final MainSettings globalSettings, final EditText field, final String key, final int toast) {
		settings = globalSettings;
		this.field = field;
		this.key = key;
		this.toast = toast;
	}

	@Override
	public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)settings.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the field is read and cleared.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		Editable text = field.getText();
		boolean committed = false;
		// Stops at the first successful commit, with at most five tries. An empty entry is saved
		// as an empty string.
		for (int i=0; (!committed && i<5); i++) {
			// Each try takes a fresh editor from the preferences held by PreferencesCache, reached
			// through the application Context.
			SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
			editMe.putString(key, text.toString());
	        committed = editMe.commit();
		}
		// Clears the field and shows the saved text as its hint, so the current text stays
		// visible while the field is empty.
		field.setText("");
		field.setHint(text.toString());
		// The toast uses the activity-level mContext, while preferences and resources are looked
		// up through the application Context.
		Toast.makeText(settings.mContext, ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(toast), Toast.LENGTH_SHORT).show();
	}
}
