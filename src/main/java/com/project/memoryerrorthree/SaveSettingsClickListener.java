/*
 * Closes the contact settings screen with a saved message. It shows a toast, finishes
 * ContactSettings, picks the exit animation from the transitions preference, and then stores
 * newContactCancelled as false. Nothing here writes contact data.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class SaveSettingsClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	SaveSettingsClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		//Save The Settings And Finish()
		Toast.makeText(settings.activity, ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Settings_Saved), Toast.LENGTH_SHORT).show();
		
		settings.finish();
		
		// overridePendingTransition comes after finish so that it applies to this exit. A value of
		// 0 means no animation; 1, which is also the default when unset, uses the
		// right_in/right_out pair; 2 uses the flip pair; and 3 uses the left_horflip pair. Any
		// other value leaves the system default.
		if (PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.getInt("transitions", 1) == 0) {
			settings.overridePendingTransition(0, 0);
		}
									
		else if (PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.getInt("transitions", 1) == 1) {
			settings.overridePendingTransition(R.anim.right_in, R.anim.right_out);
		}
			    	
		else if (PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.getInt("transitions", 1) == 2) {
			settings.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
		}
			    	
		else if (PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.getInt("transitions", 1) == 3) {
			settings.activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
		}
		
		//Save Current State
		boolean saveCode = false;
		int commitCounter = 0;
		
		// commit may return false; up to five attempts are made, and the click completes whatever
		// the outcome.
		while (saveCode == false && commitCounter < 5) {
			
			SharedPreferences.Editor prefEditor = PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.edit();
			prefEditor.putBoolean("newContactCancelled", false);
			saveCode = prefEditor.commit();
			commitCounter++;
			
		}
		
	}
	
}
