/*
 * Runs when the dialog it is attached to is clicked. It shows the custom LED color as on in
 * MainSettings, stores true under "customShadyLedColor", then builds and shows a single-choice
 * dialog of five localized color names. The row preselected in that dialog comes from the stored
 * "shadyLedColor" key. Taps in that dialog go to a ShadyLedColorChoiceListener, which saves the
 * new key, so the chosen color is saved by the second dialog, not by this one.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * Turns the custom LED color on, then opens a dialog for picking which color.
 */
class ShadyLedColorConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Supplies parent.settings, the source of the Context and of the check and label views.
     */
    final CustomShadyLedColorClickListener parent;

    ShadyLedColorConfirmListener(CustomShadyLedColorClickListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //mark the custom LED color as switched on
        parent.settings.customShadyLedColorCheck.setBackgroundResource(R.drawable.green);
        // The check and the label switch to on before the save below, so they show on even if
        // every commit fails.
        parent.settings.customShadyLedColorText.setText(ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_LED_Color_On));

        //save these values to the preferences
        int count = 0;
        boolean isCommitted = false;
        SharedPreferences.Editor editor;
        // commit() returns false when the write fails. Retry up to 5 times with a fresh editor
        // each time, then give up without notice.
        while (!isCommitted && count < 5) {
            editor = PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.edit();

            editor.putBoolean("customShadyLedColor", true);
            // The flag is written whatever which holds, so any button that reaches this listener
            // turns the feature on.
            isCommitted = editor.commit();
            count = count + 1;
        }

        // Asks the check view to redraw with its new green background.
        parent.settings.customShadyLedColorCheck.invalidate();

        //create the color selection dialog
        final CharSequence[] items = {ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Blue), ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Red), ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Green), ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Yellow), ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.White)};
        // Built on the activity-level mContext, since a dialog needs a window context. Resources
        // and preferences still come from the application Context.
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.settings.mContext);
        builder.setTitle(ResourcesCache.getInstance(parent.settings.mContext.getApplicationContext()).resources.getString(R.string.Pick_A_Color));
        int selected = 0;
        // Maps the stored key to its row in items, so the order here must match items: Blue 0, Red
        // 1, Green 2, Yellow 3, White 4. A missing or unknown value preselects Blue.
        if (PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.getString("shadyLedColor", "Blue").equals("Blue")) {
            selected = 0;
        } else if (PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.getString("shadyLedColor", "Blue").equals("Red")) {
            selected = 1;
        } else if (PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.getString("shadyLedColor", "Blue").equals("Green")) {
            selected = 2;
        } else if (PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.getString("shadyLedColor", "Blue").equals("Yellow")) {
            selected = 3;
        } else if (PreferencesCache.getInstance(parent.settings.mContext.getApplicationContext()).preferences.getString("shadyLedColor", "Blue").equals("White")) {
            selected = 4;
        }
        // The choice listener gets this same items array so it can match the tapped label.
        builder.setSingleChoiceItems(items, selected, new ShadyLedColorChoiceListener(this, items));

        //show the color selection dialog
        builder.show();
        return;
    }
}
