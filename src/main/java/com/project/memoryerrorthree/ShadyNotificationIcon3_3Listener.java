/*
 * Handles a tap on one marker in a grid of 24 selection markers held by MainSettings. It
 * highlights only customShadyNotificationIcon3_3Selected and saves the number 11 under the
 * preference key shadyNotificationIcon. The UI change happens first and the preference write
 * follows. The write is retried with a fresh editor until commit succeeds or five attempts have
 * been made.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;

/**
 * Keeps no state of its own between clicks, so one instance can be reused for every tap on its
 * view.
 */
class ShadyNotificationIcon3_3Listener implements View.OnClickListener {
    /**
     * Shared MainSettings whose marker views and context must already be set, or the first
     * dereference in onClick fails.
     */
    final MainSettings settings;

    ShadyNotificationIcon3_3Listener(MainSettings actSettings) {
        settings = actSettings;
    }

    /**
     * Runs synchronously in the click callback, and commit below blocks this thread until the disk
     * write returns.
     */
    public void onClick(View v) {
        settings.customShadyNotificationIcon1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_2Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_3Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon2_4Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3_1Selected.setBackgroundResource(0);
        settings.customShadyNotificationIcon3_2Selected.setBackgroundResource(0);
        // Resource id 0 on the other lines removes the background, and this is the only line that
        // sets a drawable. So after a click exactly one of the 24 markers shows the green divider.
        settings.customShadyNotificationIcon3_3Selected.setBackgroundResource(R.drawable.dividergreenhorizontal);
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

        boolean prefsChangesApplied;
        int tries = 0;
        // Loops at most five times. If commit returns false on every pass, the loop ends after the
        // fifth try with nothing stored and no error raised. The highlight set above stays either
        // way.
        do {
            // edit() hands out a new editor on each pass, so a retry queues the change again
            // rather than reusing the editor from the failed attempt.
            SharedPreferences.Editor preferencesEditor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();

            // Listeners in this document write 3, 4, 9, 10 and 12 through 15 to the same key, so
            // whichever marker was tapped last decides the stored value.
            preferencesEditor.putInt("shadyNotificationIcon", 11);

            // commit returns whether the write reached storage, and that boolean alone drives the
            // retry condition.
            prefsChangesApplied = preferencesEditor.commit();
            tries++;
        } while(prefsChangesApplied == false && tries < 5);
    }
}
