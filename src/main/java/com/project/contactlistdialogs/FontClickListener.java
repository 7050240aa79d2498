/*
 * Stores the tapped row of the font list as the contactListFont preference, retrying the commit up
 * to five times. It then calls the update callback so the caller can redraw with the new font. The
 * dialog is dismissed before saving.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.base.UpdateCallback;

class FontClickListener implements DialogInterface.OnClickListener {
	final ContactListFontDialog fontDialog;
	private final UpdateCallback callback;
	
	FontClickListener(ContactListFontDialog fontDialog, UpdateCallback callback) {
		this.fontDialog = fontDialog;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		dialog.dismiss();
		boolean success = false;
		int attempts = 0;
		while (success == false && attempts < 5) {

			SharedPreferences.Editor editor = PreferencesCache.getInstance(this.fontDialog.activity.getApplicationContext()).preferences.edit();
			editor.putInt("contactListFont", index);
			success = editor.commit();
			++attempts;
		}
		// Runs after the loop even when all five commits failed.
		callback.onUpdate();
	}
}
