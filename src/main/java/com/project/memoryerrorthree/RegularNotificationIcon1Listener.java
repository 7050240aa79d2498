/*
 * Each listener carries a marker view and a number fixed at construction; onClick clears the
 * background of every marker held by MainSettings, paints its own marker green, and commits the
 * number under notificationIcon through PreferencesCache. Subclasses only pick the constructor
 * arguments, so the reset list and the save exist once for all of them.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;

/**
 * Click handler for the icon choice stored as 1. It moves the green marker to that choice and
 * saves the number. The listeners of slots 2, 3 and 2_1 to 3_1 of the regular grid extend it
 * with their own marker and number.
 */
class RegularNotificationIcon1Listener implements View.OnClickListener {

    final MainSettings mainSettings;
    /**
     * Must be one of the 24 views cleared in onClick; a marker outside that list would stay green
     * after another choice is clicked.
     */
    final View marker;
    /**
     * The one-argument constructor uses 1, and the shown subclasses use 2, 3 and 5 to 9, following
     * (row - 1) * 4 + column, so 2_1 is 5.
     */
    final int number;

    RegularNotificationIcon1Listener(MainSettings mainSettings) {
        this(mainSettings, mainSettings.customNotificationIcon1Selected, 1);
    }

    RegularNotificationIcon1Listener(MainSettings mainSettings, View marker, int number) {
        this.mainSettings = mainSettings;
        this.marker = marker;
        this.number = number;
    }

    /**
     * All 24 markers are reset here, so exactly one stays green.
     */
    @Override
    public void onClick(View v) {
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
        mainSettings.customNotificationIcon6_1Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon6_2Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon6_3Selected.setBackgroundResource(0);
        mainSettings.customNotificationIcon6_4Selected.setBackgroundResource(0);
        // Painting comes after the full reset, which also cleared this marker; swapping the two
        // steps would leave no marker green.
        marker.setBackgroundResource(R.drawable.dividergreenhorizontal);

        // Store the selected icon number, retrying the commit up to five times
        boolean success = false;
        // A fresh editor is taken each try, and the loop ends at the first true commit or after
        // five; if all fail, the marker is green while the stored number is unchanged.
        for (int k = 0; (!success && k < 5); k++) {
            final SharedPreferences.Editor editor = PreferencesCache.getInstance(mainSettings.mContext.getApplicationContext()).preferences.edit();
            editor.putInt("notificationIcon", number);
            success = editor.commit();
        }
    }
}
