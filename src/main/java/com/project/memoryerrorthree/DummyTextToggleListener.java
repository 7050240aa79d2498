/*
 * Switches the string preference "dummyText" between "on" and "off" on each click, recolouring its
 * check, changing its label, and sliding the dummy text row in or out. A missing key is read as
 * "off", so the first click turns the feature on. Any stored value other than exactly "on" also
 * counts as off.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class DummyTextToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	DummyTextToggleListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		boolean chk; 
		int i;
		
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getString("dummyText", "off").equals("on")) {
			settings.dummyCheck.setBackgroundResource(R.drawable.red);
			settings.dummyText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Dummy_Texts_Off));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putString("dummyText", "off");
				// A first successful commit leaves chk true and i at 1, ending the loop after one
				// pass; five failed commits end it with i at 5.
				chk = editor.commit();
				i++;
			}
			
			settings.dummyCheck.invalidate();
			settings.dummyTextRow.startAnimation(CallFilters.slideOut(settings.dummyTextRow));
		} else {
			settings.dummyCheck.setBackgroundResource(R.drawable.green);
			settings.dummyText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Dummy_Texts_On));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putString("dummyText", "on");
				chk = editor.commit();
				i++;
			}
			
			settings.dummyCheck.invalidate();
			// The row is made visible before the slide-in starts, because an animation on a view
			// that is not visible is not drawn.
			settings.dummyTextRow.setVisibility(View.VISIBLE);
			settings.dummyTextRow.startAnimation(CallFilters.slideIn());
		}
	}

}
