/*
 * Flips the star_enabled preference, which counts as true when unset, and mirrors the new state on
 * the settings screen. The label and indicator switch between the disabled text on red and the
 * enabled text on green, and the star_row table row is hidden or shown. Unlike the sound toggle,
 * the value read and written here is an app preference rather than a column of the contact's row,
 * so it is not tied to contactId.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TableRow;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class StarToggleClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	StarToggleClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
		//Toggle Star Enabled Settings
		if (PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.getBoolean("star_enabled", true) == true) {
			
			//Save Current State
			boolean saveCode = false;
			int commitCounter = 0;
			
			// Each commit is tried up to five times; the views below change whatever the outcome.
			while (saveCode == false && commitCounter < 5) {
				
				SharedPreferences.Editor prefEditor = PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.edit();
				prefEditor.putBoolean("star_enabled", false);
				saveCode = prefEditor.commit();
				commitCounter++;
				
			}
			
			settings.starEnabledText.setText(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.star_disabled));
			settings.starEnabledCheck.setBackgroundResource(R.drawable.red);
			TableRow starButtonRow = (TableRow) settings.findViewById(R.id.star_row);
			// GONE takes the row out of the layout, not just out of sight.
			starButtonRow.setVisibility(View.GONE);
		}
		
		else {
			
			//Save Current State
			boolean saveCode = false;
			int commitCounter = 0;
			
			// Same bounded retry as above, this time storing true.
			while (saveCode == false && commitCounter < 5) {
				
				SharedPreferences.Editor prefEditor = PreferencesCache.getInstance(settings.activity.getApplicationContext()).preferences.edit();
				prefEditor.putBoolean("star_enabled", true);
				saveCode = prefEditor.commit();
				commitCounter++;
				
			}
			
			settings.starEnabledText.setText(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.star_enabled));
			settings.starEnabledCheck.setBackgroundResource(R.drawable.green);
			TableRow starButtonRow = (TableRow) settings.findViewById(R.id.star_row);
			starButtonRow.setVisibility(View.VISIBLE);
		}
		
	}
	
}
