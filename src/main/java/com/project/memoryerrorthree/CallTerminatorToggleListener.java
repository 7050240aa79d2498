/*
 * Toggles the call terminator setting stored under "endCall" and updates callTerminatorText and
 * callTerminatorCheck (green on, red off). Turning it on is refused with a notification while
 * "allToVoiceMail" is true; turning it off is always allowed. Unlike the call mask toggle, the
 * preference is committed before the label and background change.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class CallTerminatorToggleListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallTerminatorToggleListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
    public void onClick(View v) {
    	// An unset "endCall" reads as false, so the first click tries to enable the terminator.
    	if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("endCall", false)) {
	    	boolean editorApplied = false;
	    	int attempts = 0;
	    	// Up to five commits, each with a fresh editor. commit() reports whether the write
	    	// reached storage, and the label and background below change even if all five attempts
	    	// fail.
	    	while (!editorApplied && attempts < 5) {
	    		SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
	    		editor.putBoolean("endCall", false);
	    		editorApplied = editor.commit();
		    	attempts++;
	    	}
	        filters.callTerminatorText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_Terminator_Disabled));
	        filters.callTerminatorCheck.setBackgroundResource(R.drawable.red);
    	}
    	else {
    		// Example: endCall false and allToVoiceMail true skip the write and only show the
    		// send-to-voicemail notification.
    		if (!PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false)) {
		    	boolean editorApplied = false;
		    	int attempts = 0;
		    	while (!editorApplied && attempts < 5) {
		    		SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
			    	editor.putBoolean("endCall", true);
			    	editorApplied = editor.commit();
		    		attempts++;
		    	}
		        filters.callTerminatorText.setText(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Call_Terminator_Enabled));
		        filters.callTerminatorCheck.setBackgroundResource(R.drawable.green);
    		}
    		else {
    			filters.notification(ResourcesCache.getInstance(filters.mContext.getApplicationContext()).resources.getString(R.string.Disable_Send_To_Voicemail_First), filters.mContext);
    		}
    	}
    }
}
