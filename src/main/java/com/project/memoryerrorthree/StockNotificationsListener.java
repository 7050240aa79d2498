/*
 * Toggles the stockNotificationsSuppression preference on click. A missing key counts as true
 * (suppressed), so on fresh preferences the first click turns suppression off, with a red check
 * and the allowed text. Turning it back on needs callHistoryFilter, which also defaults to true.
 * Otherwise a fixed message is shown and nothing changes. Writes retry commit at most five times.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class StockNotificationsListener implements View.OnClickListener {
    final CallFilters filters;

    StockNotificationsListener(CallFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View v) {
        boolean b = false;

        int x;

        // Note the default of true, unlike the false defaults used by the other filter listeners.
        if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("stockNotificationsSuppression", true)) {
            filters.stockNotificationsSuppressionCheck.setBackgroundResource(R.drawable.red);
            filters.stockNotificationsSuppressionText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Stock_Missed_Call_Notifications_Allowed));

            x = 0;
            while (!b && x < 5) {
                SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                e.putBoolean("stockNotificationsSuppression", false);
                b = e.commit();
                x++;
            }
            // The redraw is requested after the write loop, so the background set above appears
            // once the loop finishes.
            filters.stockNotificationsSuppressionCheck.invalidate();
        } else {
            // When callHistoryFilter is missing it reads as true, and enabling is allowed.
            if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("callHistoryFilter", true)) {

                filters.stockNotificationsSuppressionCheck.setBackgroundResource(R.drawable.green);
                filters.stockNotificationsSuppressionText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Stock_Missed_Call_Notifications_Suppressed));

                x = 0;
                while (!b && x < 5) {
                    SharedPreferences.Editor e = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
                    e.putBoolean("stockNotificationsSuppression", true);
                    b = e.commit();
                    x++;
                }
                filters.stockNotificationsSuppressionCheck.invalidate();
            } else {
                // This message is a literal string rather than a string resource. The check, text
                // and preference are all left unchanged.
                filters.notification("Call History Filter Must be Enabled", filters.mContext);
            }
        }
    }
}
