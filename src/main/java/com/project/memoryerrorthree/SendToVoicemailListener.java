/*
 * Toggles the allToVoiceMail preference on click. The new state is shown on the filters screen by
 * the check background (green when on, red when off) and a text. The off branch starts a
 * VoicemailContactUpdater with 0 and the on branch starts one with 1. Turning it on is refused
 * while endCall or callMask is set: a notification is shown and the preference is left as it was.
 * Each write commits the editor until a commit returns true or five attempts have been made.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class SendToVoicemailListener implements View.OnClickListener {
    final CallFilters filters;

    SendToVoicemailListener(CallFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View v) {
        boolean b = false;
        int x;

        // A missing key reads as false, so on fresh preferences the first click takes the enabling
        // branch.
        if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false)) {
            x = 0;
            // retry the commit up to five times
            while (!b && x < 5) {
                SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                e.putBoolean("allToVoiceMail", false);
                // commit returns false when the write fails. For example, fail, fail, then success
                // ends the loop with x at 3. The steps after the loop run whether or not any
                // commit succeeded.
                b = e.commit();
                x++;
            }
            // Only the construction is needed here, because the reference is not kept.
            new VoicemailContactUpdater(filters, 0);
            filters.sendToVoicemailCheck.setBackgroundResource(R.drawable.red);
            filters.sendToVoicemailText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.send_to_voicemail_disabled));
        } else {
            // Both blocking flags also read as false when their keys are missing.
            if (!PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("endCall", false) && !PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("callMask", false)) {
                x = 0;
                while (!b && x < 5) {
                    SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                    e.putBoolean("allToVoiceMail", true);
                    b = e.commit();
                    x++;
                }
                new VoicemailContactUpdater(filters, 1);
                filters.sendToVoicemailCheck.setBackgroundResource(R.drawable.green);
                filters.sendToVoicemailText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.send_to_voicemail_enabled));
            } else {
                // The check and text are set back to the disabled look, and allToVoiceMail is not
                // written.
                filters.notification(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Please_Disable_Call_Terminator_And_Mask), filters.mContext);
                filters.sendToVoicemailCheck.setBackgroundResource(R.drawable.red);
                filters.sendToVoicemailText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.send_to_voicemail_disabled));
            }
        }
    }
}
