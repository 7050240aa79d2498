/*
 * Builds a single-choice dialog of the four contact list styles, preselecting the one stored under
 * the "ContactList" preference and passing clicks to ContactListStyleClickListener, which saves
 * the pick and calls the given UpdateCallback.
 */
package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

public class ContactListStyleDialog extends AppDialog {

	public ContactListStyleDialog(Activity activity, UpdateCallback callback) {
		super(activity);
		
		//create selection options
		CharSequence[] options = new CharSequence[]{
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Full),
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Medium_Photos),
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Tiny_Photos),
				ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Just_Names)
		};
		
		//find and select the current style
		int selected = 0;
		// A missing preference reads as "Full", and any unrecognised stored value leaves selected
		// at 0, so the first row is checked.
		String style = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getString("ContactList", "Full");
		if (style.equals("Full")){
			selected = 0;
		} else if (style.equals("Medium Photos")){
			selected = 1;
		} else if (style.equals("Tiny Photos")){
			selected = 2;
		} else if (style.equals("Condensed")){
			selected = 3;
		}
		
		//set title and callbacks
		setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Contact_List_Style));
		// The indices chosen above must follow the order of options, e.g. "Tiny Photos" maps to 2,
		// the third label.
		setSingleChoiceItems(options , selected, new ContactListStyleClickListener(this, options, activity, callback));

	}
	
	

}
