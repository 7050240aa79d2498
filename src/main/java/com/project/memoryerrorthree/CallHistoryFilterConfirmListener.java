/*
 * Runs when the user confirms the call history filter warning. It turns the call history filter
 * off and also switches stock missed-call notification suppression off, painting both checks red
 * and updating both labels.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class CallHistoryFilterConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * The click listener that built the dialog; only its filters reference is used.
	 */
	final CallHistoryFilterClickListener owner;
	
	CallHistoryFilterConfirmListener(CallHistoryFilterClickListener owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		boolean editorApplied = false;
		int attempts = 0;
		// Both keys go on one editor and are written by a single commit, so they are stored
		// together. Each of up to five attempts repeats the UI updates and the puts with a new
		// editor.
		while (!editorApplied && attempts < 5) {
			owner.filters.callHistoryFilterCheck.setBackgroundResource(R.drawable.red);
		    owner.filters.callHistoryFilterText.setText(ResourcesCache.getInstance(owner.filters.mContext.getApplicationContext()).resources.getString(R.string.Call_History_Filter_Disabled));
		    SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.filters.mContext.getApplicationContext()).preferences.edit();
		    editor.putBoolean("callHistoryFilter", false);
		    owner.filters.callHistoryFilterCheck.invalidate();
		    owner.filters.stockNotificationsSuppressionCheck.setBackgroundResource(R.drawable.red);
		    owner.filters.stockNotificationsSuppressionText.setText(ResourcesCache.getInstance(owner.filters.mContext.getApplicationContext()).resources.getString(R.string.Stock_Missed_Call_Notifications_Allowed));
		    editor.putBoolean("stockNotificationsSuppression", false);
		    editorApplied = editor.commit();
			attempts++;
			owner.filters.stockNotificationsSuppressionCheck.invalidate();
		}
    }
}
