/*
 * Toggles the call mask setting kept in the "callMask" preference and mirrors it in callMaskCheck
 * (green on, red off) and callMaskText. Turning it off is always allowed. Turning it on is refused
 * with a notification while the "allToVoiceMail" preference is true.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class CallMaskToggleListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallMaskToggleListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
    public void onClick(View v) {
    	// Both preferences default to false, so an unset "callMask" reads as off and the click
    	// tries to turn it on.
    	if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("callMask", false)) {
    		filters.callMaskCheck.setBackgroundResource(R.drawable.red);
    		filters.callMaskText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_Mask_Disabled));
    		boolean editorApplied = false;
    		int attempts = 0;
    		// Each attempt takes a fresh editor. commit() returns false on a failed write, and the
    		// loop stops after five tries whatever the result.
    		while (!editorApplied && attempts < 5) {
    			SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
    			editor.putBoolean("callMask", false);
    			editorApplied = editor.commit();
    			attempts++;
    		}
    		filters.callMaskCheck.invalidate();
    	}
    	else {
    		// Blocks enabling while send-to-voicemail is on. Example: callMask false and
    		// allToVoiceMail true leave both preferences unchanged and only show the notification.
    		if (!PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false)) {
    			filters.callMaskCheck.setBackgroundResource(R.drawable.green);
    			filters.callMaskText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_Mask_Enabled));
    			boolean editorApplied = false;
    			int attempts = 0;
    			while (!editorApplied && attempts < 5) {
    				SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
    				editor.putBoolean("callMask", true);
    				editorApplied = editor.commit();
    				attempts++;
    			}
    			filters.callMaskCheck.invalidate();
    		}
    		else {
    			filters.notification(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Disable_Send_To_Voicemail_First), filters.mContext);
    		}
    	}
    }
}
