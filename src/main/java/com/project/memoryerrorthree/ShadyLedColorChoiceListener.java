/*
 * Handles a tap in the color list. It finds which localized label sits at the tapped index, writes
 * the matching fixed English key ("Blue", "Red", "Green", "Yellow" or "White") under
 * "shadyLedColor", and cancels the dialog. The labels come from the confirm listener that built
 * the dialog, and this listener reaches MainSettings through parent.parent. Because a fixed key is
 * stored rather than the label, the saved value is the same in every locale. The confirm listener
 * matches on these same keys to preselect a row.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * Saves the color tapped in the picker dialog under "shadyLedColor" and then closes the dialog.
 */
class ShadyLedColorChoiceListener implements DialogInterface.OnClickListener {

    /**
     * The same array shown in the dialog, so colorNames[which] is the label the user tapped.
     */
    private final CharSequence[] colorNames;
    /**
     * Gives access to parent.parent.settings for the Context. This listener holds no settings of
     * its own.
     */
    final ShadyLedColorConfirmListener parent;

    ShadyLedColorChoiceListener(ShadyLedColorConfirmListener pickerListener, CharSequence[] sequences) {
        parent = pickerListener;
        colorNames = sequences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //save the newly selected color to the shared preferences
        if (ResourcesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Blue).equals(colorNames[which])) {
            int count = 0;
            boolean isCommitted = false;
            SharedPreferences.Editor editor;
            // Up to 5 commit attempts, each with a fresh editor. After 5 failures the choice is
            // lost without notice, yet the dialog still closes.
            while (!isCommitted && count < 5) {
                // Each pass takes a fresh editor from the preferences held by PreferencesCache,
                // reached through the application Context, so a retry does not reuse a failed
                // editor.
                editor = PreferencesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).preferences.edit();
                editor.putString("shadyLedColor", "Blue");
                isCommitted = editor.commit();
                count = count + 1;
            }
            // Closes only after the save, so the stored value is already in place when the dialog
            // goes.
            dialog.cancel();
        } else if (ResourcesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Red).equals(colorNames[which])) {
            int count = 0;
            boolean isCommitted = false;
            SharedPreferences.Editor editor;
            while (!isCommitted && count < 5) {
                editor = PreferencesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).preferences.edit();
                editor.putString("shadyLedColor", "Red");
                isCommitted = editor.commit();
                count = count + 1;
            }
            dialog.cancel();
        } else if (ResourcesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Green).equals(colorNames[which])) {
            int count = 0;
            boolean isCommitted = false;
            SharedPreferences.Editor editor;
            while (!isCommitted && count < 5) {
                editor = PreferencesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).preferences.edit();
                editor.putString("shadyLedColor", "Green");
                isCommitted = editor.commit();
                count = count + 1;
            }
            dialog.cancel();
        } else if (ResourcesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Yellow).equals(colorNames[which])) {
            int count = 0;
            boolean isCommitted = false;
            SharedPreferences.Editor editor;
            while (!isCommitted && count < 5) {
                editor = PreferencesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).preferences.edit();
                editor.putString("shadyLedColor", "Yellow");
                isCommitted = editor.commit();
                count = count + 1;
            }
            dialog.cancel();
        } else if (ResourcesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).resources.getString(R.string.White).equals(colorNames[which])) {
            int count = 0;
            boolean isCommitted = false;
            SharedPreferences.Editor editor;
            while (!isCommitted && count < 5) {
                editor = PreferencesCache.getInstance(parent.parent.settings.mContext.getApplicationContext()).preferences.edit();
                editor.putString("shadyLedColor", "White");
                isCommitted = editor.commit();
                count = count + 1;
            }
            dialog.cancel();
        }
    }
}
