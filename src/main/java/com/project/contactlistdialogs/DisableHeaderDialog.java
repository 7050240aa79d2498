package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/**
 * Single choice between No (index 0) and Yes (index 1) for the "disable_header" preference.
 */
public class DisableHeaderDialog extends AppDialog {

	/*
	 * Constructor
	 */				
	public DisableHeaderDialog(Activity activity) {					

		/*
		 * Call the superclass constructor
		 */
		super(activity);						
		
		/*
		 * Set the items
		 */
		final CharSequence[] items = { 
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.No),
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Yes)
		};				
		
		// The item order maps the stored flag to a position: false selects 0 (No), true selects 1
		// (Yes).
		int listViewItemPosition = 0;
		
		// When the key is missing it reads as false, so No is preselected.
		final SharedPreferences preferences = PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences;
		
		/*
		 * Get the position of the list view items
		 * this will be used to assign the default
		 * value to the list view item by position
		 */
		if(!preferences.getBoolean("disable_header", false)){
		
			// The header is enabled, so No is the current choice.
			listViewItemPosition = 0;
		
		}
		else if(preferences.getBoolean("disable_header", false)){
			
			// Reached only when the flag is true.
			listViewItemPosition = 1;
			
		} // end if(!preferences.getBoolean("disable_header", false))				
				
		/*
		 * Set the Dialog Title
		 */
		this.setTitle(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.disable_header));		
		
		/*
		 * Set the list items
		 */
		this.setSingleChoiceItems(items, listViewItemPosition, new DisableHeaderChoiceListener(this, items, activity));				
		
	} // end constructor
	
} // end DisableHeaderDialog class
