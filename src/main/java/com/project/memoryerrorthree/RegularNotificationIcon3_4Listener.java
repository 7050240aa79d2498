/*
 * Handles a click on one choice in a 24-marker icon grid whose views live in the shared
 * MainSettings object. onClick clears every marker's background, puts the green divider on the 3_4
 * marker, then stores 12 under the preferences key notificationIcon. The highlight is set before
 * the write, so it changes even when every commit fails. The preferences come from
 * PreferencesCache, using the application context of settings.mContext.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;

/**The <code>RegularNotificationIcon3_4Listener</code> class is an extension of a View.OnClickListener and
 * is notified when the View it's registered to is clicked*/
class RegularNotificationIcon3_4Listener implements View.OnClickListener {
	
	/**An instance of MainSettings so as to access MainSettings' member variables as well as for the sake of making 
	 * sure that MainSettings' member variables/methods make sense and contextually have their data 
	 * there appropriately*/
	final MainSettings settings;
	
    /**This constructor receives an instance of MainSettings as an argument 
     * 
     * @param settings An instance of MainSettings so as to access MainSettings' member variables as well as for the sake of making 
	 * sure that MainSettings' member variables/methods make sense and contextually have their data 
	 * there appropriately*/
	RegularNotificationIcon3_4Listener(MainSettings settings) {
		// The reference is kept for the listener's whole life and read on every click. Nothing is
		// checked here, so a null argument only shows up later, as a NullPointerException at the
		// first field read in onClick.
		this.settings = settings;
	}

	/**This <code>onclick</code> method is going to be called after the View that the 
	 * <code>RegularNotificationIcon3_4Listener</code> is registered to is clicked*/
	@Override
	public void onClick(View v) {
		
		//Remove background resource from every other View and highlight this one in order to 
		//provide feedback on which View is selected
		settings.customNotificationIcon1Selected.setBackgroundResource(0);
		settings.customNotificationIcon2Selected.setBackgroundResource(0);
		settings.customNotificationIcon3Selected.setBackgroundResource(0);
		settings.customNotificationIcon4Selected.setBackgroundResource(0);
		settings.customNotificationIcon2_1Selected.setBackgroundResource(0);
		settings.customNotificationIcon2_2Selected.setBackgroundResource(0);
		settings.customNotificationIcon2_3Selected.setBackgroundResource(0);
		settings.customNotificationIcon2_4Selected.setBackgroundResource(0);
		settings.customNotificationIcon3_1Selected.setBackgroundResource(0);
		settings.customNotificationIcon3_2Selected.setBackgroundResource(0);
		// Every marker field is dereferenced without a check, so all 24 must be assigned in
		// MainSettings before the first click, or onClick throws before anything is saved.
		settings.customNotificationIcon3_3Selected.setBackgroundResource(0);
		// Only this view gets the green divider. The stored value is (row - 1) * 4 + column, with
		// the unprefixed views as row 1, so 3_4 gives 2 * 4 + 4 = 12, as written below; keep the
		// two in step.
		settings.customNotificationIcon3_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
		settings.customNotificationIcon4_1Selected.setBackgroundResource(0);
		settings.customNotificationIcon4_2Selected.setBackgroundResource(0);
		settings.customNotificationIcon4_3Selected.setBackgroundResource(0);
		settings.customNotificationIcon4_4Selected.setBackgroundResource(0);
		settings.customNotificationIcon5_1Selected.setBackgroundResource(0);
		settings.customNotificationIcon5_2Selected.setBackgroundResource(0);
		settings.customNotificationIcon5_3Selected.setBackgroundResource(0);
		settings.customNotificationIcon5_4Selected.setBackgroundResource(0);
		settings.customNotificationIcon6_1Selected.setBackgroundResource(0);
		settings.customNotificationIcon6_2Selected.setBackgroundResource(0);
		settings.customNotificationIcon6_3Selected.setBackgroundResource(0);
		// The last marker, 6_4, would map to 5 * 4 + 4 = 24 by the same formula. Once it is
		// cleared, exactly one view is green when the save starts.
		settings.customNotificationIcon6_4Selected.setBackgroundResource(0);
			//Save the selected notification icon, retrying the commit up to five times
				boolean result = false;
				int i=0;
			    // Stops at the first successful commit or after five tries. If all five fail, the
			    // old stored value stays while the highlight above already shows this choice.
			    while(!result && i<5)
			    {
					// A fresh editor is taken on each attempt, so a retry never reuses one whose
					// commit failed.
					SharedPreferences.Editor prefsEditor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
					// Every click on this view overwrites whatever choice was stored under
					// notificationIcon before, and clicking it twice simply writes 12 again.
					prefsEditor.putInt("notificationIcon", 12);
					// commit writes synchronously and returns false on failure, which drives the
					// loop; apply returns nothing to test.
					result = prefsEditor.commit();
					// If the first commit returns true, i becomes 1 and the loop exits after one
					// write. If all commits return false, i runs from 1 to 5 and result stays
					// false.
					i++;
			    }
	}

}
