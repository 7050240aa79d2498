/*
 * Handles a pick in the contact list style dialog by matching the chosen label against the
 * localized style names. A match dismisses the dialog, writes a fixed style value to the
 * "ContactList" preference, then calls callback.onUpdate so the list can redraw. The stored values
 * "Full", "Medium Photos", "Tiny Photos" and "Condensed" are the same ones ContactListStyleDialog
 * reads back to preselect a row, so the two classes must change together.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

class ContactListStyleClickListener implements DialogInterface.OnClickListener {
	
	//private members
	private final CharSequence[] options;
	private final Activity activity;
	private final UpdateCallback callback;
	
	//outer class instance
	ContactListStyleDialog owner;
	
	ContactListStyleClickListener(final ContactListStyleDialog owner, final CharSequence[] options, final Activity activity, final UpdateCallback callback){
		this.owner = owner;
		this.options = options;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//set style to the selected style and force an update of the list
		if (options[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Full))){
			dialog.dismiss();
			//store new preference
			boolean success = false;
			int count = 0;
			// commit is tried up to five times until it returns true; after five failures the loop
			// ends and onUpdate still runs with the old style stored.
			while(!success && count < 5){
				SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
				editor.putString("ContactList", "Full");
				success = editor.commit();
				count++;
			}	
			callback.onUpdate();
		}
		if (options[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Medium_Photos))){
			dialog.dismiss();
			//store new preference
			boolean success = false;
			int count = 0;
			while(!success && count < 5){
				SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
				editor.putString("ContactList", "Medium Photos");
				success = editor.commit();
				count++;
			}
			callback.onUpdate();
		}
		if (options[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Tiny_Photos))){
			dialog.dismiss();
			//store new preference
			boolean success = false;
			int count = 0;
			while(!success && count < 5){
				SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
				editor.putString("ContactList", "Tiny Photos");
				success = editor.commit();
				count++;
			}
			callback.onUpdate();
		}
		if (options[which].equals(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Just_Names))){
			dialog.dismiss();
			//store new preference
			boolean success = false;
			int count = 0;
			while(!success && count < 5){
				SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
				// The Just_Names option is stored as "Condensed", not under its own label.
				editor.putString("ContactList", "Condensed");
				success = editor.commit();
				count++;
			}
			callback.onUpdate();
		}
		
	}

}
