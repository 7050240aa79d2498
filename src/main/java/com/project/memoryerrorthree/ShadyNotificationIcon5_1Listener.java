/*
 * Handles a tap on the first icon of row 5 in the notification icon picker. Each click writes a
 * background to all 24 marker views that MainSettings holds and then stores the choice in
 * preferences obtained from PreferencesCache. The listener keeps only its MainSettings reference.
 * The markers show the choice on screen, while the stored int is what lasts in the preferences.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

/**
 * Click handler for shady icon 17. It highlights that icon's marker and stores 17 under
 * "shadyNotificationIcon".
 */
class ShadyNotificationIcon5_1Listener implements View.OnClickListener {

	/**
	 * Gives the click handler the 24 marker views and mContext; assigned only in the constructor.
	 */
	final MainSettings mainSettings;

	/**
	 * The markers and mContext it exposes are used unchecked, so they must be set before any
	 * click.
	 */
	ShadyNotificationIcon5_1Listener(MainSettings mainSettings) {

		this.mainSettings = mainSettings;
	}

	/**
	 * Every one of the 24 markers is written on each click, so only one shows the green divider,
	 * whatever was chosen before. A marker added to MainSettings must be reset here too.
	 */
	@Override
	public void onClick(View v) {

		// 0 as a resource id strips the background, blanking each marker in rows 1 to 4.
		mainSettings.customShadyNotificationIcon1Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon4Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon2_1Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon2_2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon2_3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon2_4Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon3_1Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon3_2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon3_3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon3_4Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon4_1Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon4_2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon4_3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon4_4Selected.setBackgroundResource(0);
		// Value 17 sits at row 5, column 1: (17-1)/4+1 = 5 and (17-1)%4+1 = 1. Row 1 markers have
		// no row suffix in their names.
		mainSettings.customShadyNotificationIcon5_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
		// The rest of row 5 and all of row 6 are blanked too.
		mainSettings.customShadyNotificationIcon5_2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon5_3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon5_4Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon6_1Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon6_2Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon6_3Selected.setBackgroundResource(0);
		mainSettings.customShadyNotificationIcon6_4Selected.setBackgroundResource(0);

		// Retry the commit up to five times until it succeeds
		boolean saved = false;
		// commit() writes synchronously and returns false on failure, and a new editor is taken on
		// each pass. After five false results the choice stays unsaved and nothing reports it.
		for (int tries = 0; !saved && tries < 5; tries++) {
			// A new editor comes from the preferences of the instance PreferencesCache returns for
			// the application context.
			SharedPreferences.Editor editor = PreferencesCache.getInstance(mainSettings.mContext.getApplicationContext()).preferences.edit();
			// This value must match the marker highlighted above.
			editor.putInt("shadyNotificationIcon", 17);
			// The first true ends the loop; if all five commits return false, tries reaches 5 and
			// saved stays false.
			saved = editor.commit();
		}
	}
}
