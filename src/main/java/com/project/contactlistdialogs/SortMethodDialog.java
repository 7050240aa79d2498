package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Client;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

/**
 * Builds the dialog to select the method used to arrange the contact list.
 */
public class SortMethodDialog extends AppDialog {
    /**
     * Held so the preference helpers and SortMethodAdapter can reach an application context.
     */
    Activity activity;

	/**
	 * Fills the dialog with the available sort methods and sets its title.
	 * @param a the activity the dialog was called from.  The dialogs context.
	 * @param u a callback method to update the calling activity when a sort method is selected.
	 */
	public SortMethodDialog(Activity a, UpdateCallback u) {
		super(a);
		this.activity = a;
		// Positions 0 to 3 here must match the index branches in SortMethodClickListener and the
		// row checks in SortMethodAdapter.
		CharSequence [] sortMethodDescriptions = {
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.touch), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.fixed_mode), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.alphabetic), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.alphabetic_non_sorting) };
		this.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.sort_method));
		// Client.sortMethods needs at least three entries, because indexes 0, 1 and 2 are read.
		this.setAdapter(new SortMethodAdapter(this, sortMethodDescriptions, Client.sortMethods, PreferencesCache.getInstance(a.getApplicationContext()).preferences),new SortMethodClickListener(this,u));
	}

	/**
	 * Saves the automatic sort to be active in the shared preferences.
	 */
	final void enableAutoArrange() {
		boolean success = false;
		int attempts = 0;
		// Touch mode is sortMethods[0] with this flag false. Up to five commit attempts are made,
		// then any failure is ignored.
		while (success == false && attempts < 5) {

			SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("disableAutoArrange", false);
			success = editor.commit();
			++attempts;
		}
	}
	
	/**
	 * Saves the currently selected sort method to the shared preferences.
	 * @param s A string representing one of the sort methods.
	 */
	final void saveSortMethod(String s) {
		boolean success = false;
		int attempts = 0;
		// The string must be an entry of Client.sortMethods, or the adapter highlights no row.
		while (success == false && attempts < 5) {
	   	  SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
	   	  editor.putString("sortMethod", s);	        	        	
	   	  success = editor.commit();
	   	  ++attempts;
		}
	}
	
	/** 
	 * Saves the automatic sort to be disabled in the shared preferences.
	 */
	final void disableAutoArrange() {
		boolean success = false;
		int attempts = 0;
		// Fixed mode is sortMethods[0] with this flag true, so only this flag tells rows 0 and 1
		// apart.
		while (success == false && attempts < 5) {
			SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
			editor.putBoolean("disableAutoArrange", true);
   	        success = editor.commit();
   	        ++attempts;
		}
	}
}
