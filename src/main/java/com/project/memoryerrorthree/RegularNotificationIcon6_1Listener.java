/*
 * Handles a tap on one cell of a grid of notification icon choices held by MainSettings. It clears
 * the background of every selection marker view, gives this cell's marker the green divider
 * drawable, and writes the cell's number under the "notificationIcon" preference key. The listener
 * keeps no state of its own beyond the MainSettings reference. The marker views and the Context
 * both come from that object, which must have them set before the first tap. The marker change
 * happens first and the save second, both on the thread that delivers the click.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;

/**
 * Click handler for the icon choice stored as 21. It moves the green marker to that choice and
 * saves the number.
 */
class RegularNotificationIcon6_1Listener implements View.OnClickListener {

    /**
     * Source of the marker views and of mContext. Every sibling listener reads the same views, so
     * a marker set by one is cleared by the next.
     */
    final MainSettings mainSettings;

    RegularNotificationIcon6_1Listener(MainSettings mainSettings) {
        this.mainSettings = mainSettings;
    }

    /**
     * All 24 markers are reset here, so exactly one stays green. A new marker must be reset in
     * every listener, or two could show green at once.
     */
    @Override
    public void onClick(View v) {
        // Setting resource 0 removes any background, which is how a marker shows as not selected.
        mainSettings.customNotificationIcon1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon4Selected.setBackgroundResource(0);

        mainSettings.customNotificationIcon2_1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon2_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon2_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon2_4Selected.setBackgroundResource(0);

        mainSettings.customNotificationIcon3_1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon3_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon3_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon3_4Selected.setBackgroundResource(0);

        mainSettings.customNotificationIcon4_1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon4_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon4_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon4_4Selected.setBackgroundResource(0);

        mainSettings.customNotificationIcon5_1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon5_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon5_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon5_4Selected.setBackgroundResource(0);

        // Row 6, column 1 maps to (6 - 1) * 4 + 1 = 21, the value saved below. Row 1 markers have
        // no row prefix.
        mainSettings.customNotificationIcon6_1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
        mainSettings.customNotificationIcon6_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon6_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon6_4Selected.setBackgroundResource(0);

        // Store the selected icon number, retrying the commit up to five times
        boolean success = false;
        // commit() writes synchronously on the UI thread and returns false on failure. After five
        // failures the marker is green but the stored value is unchanged, and nothing reports it.
        for (int k = 0; (!success && k < 5); k++) {
            // Each pass takes a fresh editor from the preferences held by PreferencesCache,
            // reached through the application Context, so a retry does not reuse the editor whose
            // commit just failed.
            final SharedPreferences.Editor editor = PreferencesCache.getInstance(mainSettings.mContext.getApplicationContext()).preferences.edit();
            // Every icon listener writes the same key, so the last successful commit wins. For
            // example, tapping 20 and then 21 leaves 21 stored.
            editor.putInt("notificationIcon", 21);
            success = editor.commit();
        }
    }
}
