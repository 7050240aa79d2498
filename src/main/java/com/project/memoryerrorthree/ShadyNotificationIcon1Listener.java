/*
 * Handles a tap on icon 1 of the notification icon picker. It first moves the green divider onto
 * indicator 1 by writing a background to all 24 indicator views held by MainSettings. It then
 * stores 1 as the "shadyNotificationIcon" int in the preferences reached through PreferencesCache.
 * Both the views and mContext are read from the MainSettings given to the constructor, so they
 * must be set before the first click.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

/**
 * Marks icon 1 as the chosen notification icon and stores 1 under "shadyNotificationIcon".
 */
class ShadyNotificationIcon1Listener implements View.OnClickListener {

    /**
     * Screen that owns the 24 indicator views and the context used for saving.
     */
    final MainSettings settings;

    ShadyNotificationIcon1Listener(MainSettings settings) {
        this.settings = settings;
    }

    /**
     * The tapped view v is not read; the stored value is fixed by this class.
     */
    @Override
    public void onClick(View v) {
        //reset all of the selected images
        settings.customShadyNotificationIcon1Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
        // Resource id 0 removes any background, leaving these indicators blank.
        settings.customShadyNotificationIcon2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_2Selected.setBackgroundResource(0);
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
        // Trace: a first commit that returns true ends the loop with count 1; five false results
        // leave count at 5 and isCommitted false.
        boolean isCommitted = false;
        SharedPreferences.Editor editor;
        // commit() returns false on failure. Try up to 5 times with a fresh editor; after that the
        // value stays unsaved although the highlight has already moved.
        while (!isCommitted && count < 5) {
            // The application context is passed to PreferencesCache, not the screen's own.
            editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
            editor.putInt("shadyNotificationIcon", 1);
            isCommitted = editor.commit();
            count = count + 1;
        }

        // The outcome in isCommitted is dropped here, so the caller learns nothing.
        return;
    }
}
