/*
 * Builds a single-choice dialog of eight contact-list font sizes, 16 to 30 pixels in steps of two,
 * and pre-checks the entry matching the stored contactListFontSize. The items array and callback
 * go to FontSizeClickListener. That listener matches the clicked text against the same string
 * resources, stores the number, and then calls the callback. The item order, the index mapping
 * below and the listener's sizes must therefore stay in step.
 */
package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

/**
 * Relies on AppDialog's setTitle and setSingleChoiceItems to configure the dialog before it is
 * shown.
 */
public class FontSizeDialog extends AppDialog{

	/*
	 * Constructor
	 */				
	public FontSizeDialog(Activity activity, UpdateCallback callback){					
										
		/*
		 * Call the superclass constructor
		 */
		super(activity);	
		
		/*
		 * Set the items
		 */
		final CharSequence[] items = {
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Sixteen_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Eighteen_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Twenty_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Twenty_two_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Twenty_Four_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Twenty_Six_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Twenty_Eight_Pixels),
			ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(R.string.Thirty_Pixels)
			};
		
		/*
		 * Determine what should be selected 
		 */
		int selected = 0;
		
		/*
		 * Get the position of the list view items
		 * this will be used to assign the default
		 * value to the list view item by position
		 */
		if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 16){
		
			// The index follows (size - 16) / 2, so 16 maps to the first item.
			selected = 0;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 16)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 18){
		
			// Each branch reads the preference again. For example, 18 gives (18 - 16) / 2 = 1, the
			// second item.
			selected = 1;
			
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 18)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 20){
			
			// This branch is also reached when the key was never written, since getInt defaults to
			// 20 here; a fresh install pre-checks the third item.
			selected = 2;
		}
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 22){
		
			// 22 gives (22 - 16) / 2 = 3, the fourth item.
			selected = 3;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 22)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 24){
			
			// 24 gives index 4.
			selected = 4;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 24)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 26){
		
			// 26 gives index 5.
			selected = 5;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 26)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 28){
		
			// 28 gives index 6.
			selected = 6;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 28)
		else if(PreferencesCache.getInstance(
				activity.getApplicationContext()).preferences.getInt(
						"contactListFontSize", 20) == 30){
		
			// 30 gives index 7, the last item. A stored value outside this set, such as 17,
			// matches no branch, so selected stays 0 and the 16 pixel item is checked.
			selected = 7;
		
		} // end if(PreferencesCache.getInstance(context).preferences.getInt("contactListFontSize", 20) == 30)
				
		/*
		 * Set the Dialog Title
		 */
		this.setTitle(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.Contact_List_Font_Size));				
		
		/*
		 * Set the items
		 */
		this.setSingleChoiceItems(items, selected, new FontSizeClickListener(this, items, activity, callback));
		
	} // end constructor

} // end class
