/*
 * Handles a tap on the last icon of the picker's second row. All 24 indicator views kept by
 * MainSettings are given a background, with the green divider only on 2_4, and 8 is then written
 * as the "shadyNotificationIcon" int via PreferencesCache. With four icons per row, 8 lands on row
 * (8-1)/4+1 = 2, column (8-1)%4+1 = 4, the end of that row. The highlight is set before the save
 * is tried.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

/**
 * Marks the fourth icon of the second row as chosen and stores 8 under "shadyNotificationIcon".
 */
class ShadyNotificationIcon2_4Listener implements View.OnClickListener {

    /**
     * Source of the indicator views and mContext, assigned once in the constructor.
     */
    final MainSettings settings;

    ShadyNotificationIcon2_4Listener(MainSettings settings) {
        this.settings = settings;
    }

    /**
     * The clicked view v is not read, so the saved value is always 8.
     */
    @Override
    public void onClick(View v) {
        //reset all of the selected images
        settings.customShadyNotificationIcon1Selected.setBackgroundResource(0);
        // Resource id 0 removes the background from each of these indicators.
        settings.customShadyNotificationIcon2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_3Selected.setBackgroundResource(0);
        // Value 8 pairs with indicator 2_4, the last of the 5 to 8 group mapped onto 2_1 to 2_4.
        // All other indicators are cleared with 0.
        settings.customShadyNotificationIcon2_4Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
        // Rows 3 to 6 follow, all cleared.
        settings.customShadyNotificationIcon3_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3_4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4_4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon5_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon5_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon5_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon5_4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon6_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon6_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon6_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon6_4Selected.setBackgroundResource(0);

        //save these values to the preferences
        int count = 0;
        // Example: a first commit returning true exits with count 1; a run of five false results
        // exits with count 5.
        boolean isCommitted = false;
        SharedPreferences.Editor editor;
        // commit() returns false on failure. Up to 5 tries, each with a fresh editor; after 5
        // failures nothing is saved and no error is shown, though the highlight has changed.
        while (!isCommitted && count < 5) {
            // Both the PreferencesCache lookup, given the application context, and edit() are
            // redone on each pass.
            editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
            editor.putInt("shadyNotificationIcon", 8);
            isCommitted = editor.commit();
            count = count + 1;
        }

        // Whether 8 was saved is neither returned nor shown.
        return;
    }
}
