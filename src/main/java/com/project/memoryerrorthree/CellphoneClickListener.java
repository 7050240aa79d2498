/*
 * Opens the cellphone field editor for the current contact, unless allToVoiceMail is set, in which
 * case a toast asks the user to turn that off first. Before the dialog it resets
 * newContactCancelled to false. Any exception from that write or from the dialog finishes the
 * settings screen and shows Main.exceptionPopup.
 */
package com.project.memoryerrorthree;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.ContactFieldDialog;

class CellphoneClickListener implements View.OnClickListener {

	final ContactSettings settings;

	CellphoneClickListener(final ContactSettings settings) {
		this.settings = settings;
	}

	public void onClick(final View v) {
		if (!PreferencesCache
				.getInstance(settings.activity.getApplicationContext()).preferences
				.getBoolean("allToVoiceMail", false)) {
			Exception toThrow = null;
			boolean committed = false;
			int i = 0;
			// Retry the commit up to five times
			while (!committed && i < 5) {
				try {
					final SharedPreferences.Editor editor = PreferencesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.preferences.edit();
					editor.putBoolean("newContactCancelled", false);
					committed = editor.commit();
				} catch (final Exception e) {
					toThrow = e;
					// An exception ends the loop at once with committed still false, so the dialog
					// step below is skipped.
					break;
				}
				i++;
			}
			// With no exception toThrow stays null, so the dialog opens even when all five commits
			// returned false.
			if (committed || toThrow == null) {
				try {
					// The soft keyboard is forced open right after the dialog is shown, so the
					// field can be typed into at once.
					new ContactFieldDialog(settings.activity, "Cellphone",
							settings.contactId).show();
					((InputMethodManager) settings.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.toggleSoftInput(InputMethodManager.SHOW_FORCED,
									InputMethodManager.HIDE_IMPLICIT_ONLY);
				} catch (final Exception e) {
					toThrow = e;
				}
			}
			if (toThrow != null) {
				settings.finish();
				Main.exceptionPopup(settings.activity, toThrow);
			}
		} else {

			settings.showToast(
					ResourcesCache
							.getInstance(
									settings.activity.getApplicationContext())
							.resources
							.getString(R.string.Disable_Send_To_Voicemail_First),
					settings.activity);

		}
	}

}
