/*
 * Selects sound as the restore mode. When "restoreTo" is true (vibration selected), a click checks
 * the sound button, unchecks vibration and commits false. When it is already false, the click
 * changes nothing.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;

class RestoreToSoundClickListener implements View.OnClickListener {
	final CallFilters filters;
	
	RestoreToSoundClickListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
    public void onClick(View v) {
    	if (PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.getBoolean("restoreTo", false)) {
    		filters.restoreToSoundButton.setChecked(true);
			filters.restoreToVibrationButton.setChecked(false);
			boolean editorApplied = false;
			int attempts = 0;
			// Up to five commit attempts, each with a new editor.
			while (!editorApplied && attempts < 5) {
				SharedPreferences.Editor editor = PreferencesCache.getInstance(filters.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("restoreTo", false);
				editorApplied = editor.commit();
				attempts++;
			}
    	}
    }
}
