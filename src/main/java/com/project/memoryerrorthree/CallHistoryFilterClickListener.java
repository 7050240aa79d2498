/*
 * Handles a click on the call history filter switch, whose state is kept in the
 * "callHistoryFilter" preference. Turning the filter off goes through a warning dialog: its
 * Continue button runs CallHistoryFilterConfirmListener and its Cancel button runs
 * CallHistoryFilterCancelListener. Turning the filter on happens at once: the check turns green,
 * the label changes and true is committed.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class CallHistoryFilterClickListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallHistoryFilterClickListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
    public void onClick(View v) {
		// The default of true makes a missing preference count as enabled, so the very first click
		// shows the warning dialog instead of enabling the filter.
		if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("callHistoryFilter", true)) {
        	AlertDialog.Builder callHistoryFilterBuilder = new AlertDialog.Builder(filters.mContext);
        	callHistoryFilterBuilder.setIcon(R.drawable.logo);
        	callHistoryFilterBuilder.setTitle(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_History_Filter_Warning));
        	callHistoryFilterBuilder.setMessage(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_History_Filter_Warning_Message));
        	callHistoryFilterBuilder.setPositiveButton(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Continue), new CallHistoryFilterConfirmListener(this));
        	callHistoryFilterBuilder.setNegativeButton(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Cancel), new CallHistoryFilterCancelListener(this));
        	callHistoryFilterBuilder.show();
		}
		else {
			filters.callHistoryFilterCheck.setBackgroundResource(R.drawable.green);
			filters.callHistoryFilterText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_History_Filter_Enabled));
			boolean editorApplied = false;
			int attempts = 0;
			// commit() returns false when the write fails. Each retry takes a fresh editor, and
			// after the fifth failure the loop stops with no further notice while the UI already
			// shows enabled.
			while (!editorApplied && attempts < 5) {
				SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("callHistoryFilter", true);
				editorApplied = editor.commit();
				attempts++;
			}
			filters.callHistoryFilterCheck.invalidate();
		}
    }
}
