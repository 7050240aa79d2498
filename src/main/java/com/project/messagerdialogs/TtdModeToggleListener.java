/*
 * Flips the ttd_mode flag in the ttdModePrefs preferences, treating a missing value as false, and
 * shows the new state in a short toast. Each branch writes the opposite value with synchronous
 * commit calls.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class TtdModeToggleListener implements DialogInterface.OnClickListener
{
    final DeleteOptionsClickListener options;

    TtdModeToggleListener(DeleteOptionsClickListener inOptions)
    {
        options = inOptions;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The current value is read once here, and this branch decides both the value written and
        // the message shown.
        if (!PreferencesCache.getInstance(options.parent.messager.getApplicationContext()).ttdModePrefs.getBoolean("ttd_mode", false))
        {
            // retry the commit up to five times
            boolean committed = false;
            int i = 0;
            while (committed == false && i < 5)
            {
                // A fresh editor is taken on each attempt. commit returns false when the write
                // fails, which keeps the loop going.
                SharedPreferences.Editor editor = PreferencesCache.getInstance(options.parent.messager.getApplicationContext()).ttdModePrefs.edit();
                editor.putBoolean("ttd_mode", true);
                committed = editor.commit();
                ++i;
            }
            Toast.makeText(options.parent.messager, ResourcesCache.getInstance(options.parent.messager.getApplicationContext()).resources.getString(R.string.ttdmode_enabled), Toast.LENGTH_SHORT).show();
        }

        else
        {
            // Mirror of the branch above: it stores false and shows the disabled message.
            boolean committed = false;
            int i = 0;
            while (committed == false && i < 5)
            {
                SharedPreferences.Editor editor = PreferencesCache.getInstance(options.parent.messager.getApplicationContext()).ttdModePrefs.edit();
                editor.putBoolean("ttd_mode", false);
                committed = editor.commit();
                ++i;
            }
            Toast.makeText(options.parent.messager, ResourcesCache.getInstance(options.parent.messager.getApplicationContext()).resources.getString(R.string.ttdmode_disabled), Toast.LENGTH_SHORT).show();
        }
    }
}
