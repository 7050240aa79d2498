/*
 * Handles a tap on the second icon of the picker's second row. Every one of the 24 indicator views
 * in MainSettings gets its background set, with only indicator 2_2 receiving the green divider.
 * Then 6 is stored as the "shadyNotificationIcon" int through PreferencesCache. With four icons
 * per row, 6 gives row (6-1)/4+1 = 2 and column (6-1)%4+1 = 2. The listener keeps no state of its
 * own beyond the MainSettings reference; the stored preference is what persists the choice.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

/**
 * Marks the second icon of the second row as chosen and stores 6 under "shadyNotificationIcon".
 */
class ShadyNotificationIcon2_2Listener implements View.OnClickListener {

    /**
     * Held for reading the indicator views and mContext; never reassigned.
     */
    final MainSettings settings;

    ShadyNotificationIcon2_2Listener(MainSettings settings) {
        this.settings = settings;
    }

    /**
     * The value 6 is fixed in this class; the clicked view v is not consulted.
     */
    @Override
    public void onClick(View v) {
        //reset all of the selected images
        settings.customShadyNotificationIcon1Selected.setBackgroundResource(0);
        // Resource id 0 drops any background, so these indicators show nothing.
        settings.customShadyNotificationIcon2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_1Selected.setBackgroundResource(0);
        // Value 6 pairs with indicator 2_2: values 5 to 8 map to 2_1 to 2_4. Every other indicator
        // is cleared with 0, so exactly one shows the divider.
        settings.customShadyNotificationIcon2_2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
        settings.customShadyNotificationIcon2_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_4Selected.setBackgroundResource(0);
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
        // If the first commit fails and the second succeeds, the loop ends with count 2 and
        // isCommitted true.
        boolean isCommitted = false;
        SharedPreferences.Editor editor;
        // commit() returns false on failure. Up to 5 attempts, each with a fresh editor; after
        // that the choice is lost without notice although the highlight has already moved.
        while (!isCommitted && count < 5) {
            // The application context goes to PreferencesCache, whose preferences field supplies a
            // new editor each pass.
            editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
            editor.putInt("shadyNotificationIcon", 6);
            isCommitted = editor.commit();
            count = count + 1;
        }

        // isCommitted is discarded; no caller or view is told about a failed save.
        return;
    }
}
