/*
 * Shows a list of twenty-six contact-list font choices, the stock font followed by twenty-five
 * custom ones. FontListAdapter renders each row in its own typeface. FontClickListener stores the
 * tapped position as the contactListFont preference and then runs the UpdateCallback, so the list
 * position is the font number used elsewhere.
 */
package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

public class ContactListFontDialog extends AppDialog {
    /**
     * Read directly by FontClickListener to reach the application context when it saves the
     * preference.
     */
    Activity activity;

    /** Constructor. 
	 * @param a The activity which is the context of the dialog, and will be updated.
	 * @param u A callback method to update the activities view when a font is selected.  */
	public ContactListFontDialog(final Activity a, final UpdateCallback u) {
		super(a);
		activity = a;
		// Order matters here. Position 0 is drawn with the default typeface by FontListAdapter,
		// and positions 1 to 25 load Main.FONTS at the same index, so inserting or reordering a
		// label changes which font each stored number means.
		String [] fontNames = {ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Stock),
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_1), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_2), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_3), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_4), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_5), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_6), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_7), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_8), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_9), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_10), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_11),
						       ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_12), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_13), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_14), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_15), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_16), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_17), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_18), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_19), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_20),
						       ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_21), 
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_22),
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_23),
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_24),
				               ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Custom_25) };
		this.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.contact_list_font));
		// The same labels array backs the adapter and sets the row count, while the click listener
		// gets only the row index, which it stores unchanged.
		this.setAdapter(new FontListAdapter(activity, android.R.layout.simple_list_item_1, fontNames), new FontClickListener(this,u));
	}
}
