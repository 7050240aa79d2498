/*
 * Handles a tap on icon 2 of the notification icon picker. It rewrites the background of all 24
 * indicator views that MainSettings holds so that only indicator 2 carries the green divider, then
 * saves 2 as the "shadyNotificationIcon" int through PreferencesCache. Row 1 covers values 1 to 4,
 * so 2 is row 1, column 2: (2-1)/4+1 = 1 and (2-1)%4+1 = 2. The view change always comes before
 * the save, and both run on the thread that delivers the click.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

/**
 * Marks icon 2 as the chosen notification icon and stores 2 under "shadyNotificationIcon".
 */
class ShadyNotificationIcon2Listener implements View.OnClickListener {

    /**
     * Supplies the indicator views and mContext on every click; it is never replaced after
     * construction.
     */
    final MainSettings settings;

    /**
     * The MainSettings passed in must already have its indicator fields set, or the first click
     * fails on a null view.
     */
    ShadyNotificationIcon2Listener(MainSettings settings) {
        this.settings = settings;
    }

    /**
     * The argument v goes unused; which value is saved depends only on the class.
     */
    @Override
    public void onClick(View v) {
        //reset all of the selected images
        settings.customShadyNotificationIcon1Selected.setBackgroundResource(0);
        // Only this indicator gets the green divider. The other 23 are cleared with 0, so any
        // earlier highlight disappears whichever icon held it.
        settings.customShadyNotificationIcon2Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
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
        // Becomes true at the first commit that succeeds; count tracks attempts, so a success on
        // the third try leaves count at 3.
        boolean isCommitted = false;
        SharedPreferences.Editor editor;
        // commit() returns false on failure. Up to 5 attempts with a fresh editor each; after 5
        // the value is silently not saved, yet the highlight has already changed.
        while (!isCommitted && count < 5) {
            // Each pass asks PreferencesCache again with the application context and opens a new
            // editor, so a failed editor is never reused.
            editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
            editor.putInt("shadyNotificationIcon", 2);
            isCommitted = editor.commit();
            count = count + 1;
        }

        // No result reaches the caller whether or not the save worked.
        return;
    }
}
