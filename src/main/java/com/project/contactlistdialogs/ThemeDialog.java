package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/** Draws the dialog responsible for the headers Theme selection.  */
public class ThemeDialog extends AppDialog {
	/** Constructor.
	 * @param a The activity that is the context for the dialog.  Used to fill the dialogs preferences.*/
	public ThemeDialog(final Activity a) {
		super(a);
		try {
			// The order of these labels defines the int stored under "header_theme", from 0 for
			// wave to 5 for android.
			String themes [] = {ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.wave), 
					ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.fire), 
					ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.fire_n_ice),
					ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.abstract_green), 
					ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.abstract_blue),
					ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.android) };
			// Any exception here is printed and swallowed. The dialog keeps whatever title or
			// items were set before the failure.
			this.setTitle(ResourcesCache.getInstance(a.getApplicationContext()).resources.getString(R.string.popup_header_theme));
			// The default of 5 preselects the last entry when no theme has been saved.
			this.setSingleChoiceItems(themes, PreferencesCache.getInstance(a.getApplicationContext()).preferences.getInt("header_theme", 5),new ThemeClickListener(this,a));
		} catch (Exception e) { e.printStackTrace(); }
	}
}
