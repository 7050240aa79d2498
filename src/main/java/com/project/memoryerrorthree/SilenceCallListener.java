/*
 * Toggles the silenceCall preference on click and updates the filters screen to match. Turning it
 * on sets the check green and the on text, makes the restoreToSoundRow and restoreToVibrationRow
 * rows visible, and slides them in. Turning it off sets the check red and the off text and plays
 * CallFilters.slideOut on both rows. The preference is written after the screen changes,
 * committing until success or five attempts.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TableRow;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class SilenceCallListener implements View.OnClickListener {
    final CallFilters filters;

    SilenceCallListener(CallFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View v) {
        boolean b = false;

        int x;
        // A missing key counts as off, so on fresh preferences the first click turns silencing on.
        if (!PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("silenceCall", false)) {
            filters.silenceCheck.setBackgroundResource(R.drawable.green);
            // invalidate requests a redraw of the check with its new background.
            filters.silenceCheck.invalidate();
            filters.silenceText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Incoming_Call_Silence_On));
            ((TableRow) filters.view.findViewById(R.id.restoreToSoundRow)).setVisibility(View.VISIBLE);
            ((TableRow) filters.view.findViewById(R.id.restoreToSoundRow))
                    .startAnimation(CallFilters.slideIn());
            ((TableRow) filters.view.findViewById(R.id.restoreToVibrationRow)).setVisibility(View.VISIBLE);
            ((TableRow) filters.view.findViewById(R.id.restoreToVibrationRow))
                    .startAnimation(CallFilters.slideIn());


            // The screen already shows the new state, even if all five commits later fail.
            x = 0;
            // b starts false, so at least one commit is always attempted.
            while (!b && x < 5) {
                SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                e.putBoolean("silenceCall", true);
                b = e.commit();
                x++;
            }
        } else {
            // Unlike the on branch, this branch makes no setVisibility call. Each row is passed to
            // CallFilters.slideOut along with being animated.
            filters.silenceCheck.setBackgroundResource(R.drawable.red);
            filters.silenceCheck.invalidate();
            filters.silenceText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Incoming_Call_Silence_Off));
            ((TableRow) filters.view.findViewById(R.id.restoreToVibrationRow)).startAnimation(
                    CallFilters.slideOut((TableRow) filters.view.findViewById(R.id.restoreToVibrationRow)));

            ((TableRow) filters.view.findViewById(R.id.restoreToSoundRow)).startAnimation(
                    CallFilters.slideOut((TableRow) filters.view.findViewById(R.id.restoreToSoundRow)));

            // b is still false here, because only one branch runs per click.
            x = 0;
            while (!b && x < 5) {
                SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                e.putBoolean("silenceCall", false);
                b = e.commit();
                x++;
            }
        }
    }
}
