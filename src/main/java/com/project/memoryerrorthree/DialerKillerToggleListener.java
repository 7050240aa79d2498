/*
 * Flips the boolean "dialerkiller" preference on each click and makes its check and label match
 * the new value. The current value is read through PreferencesCache, and the check background and
 * label text are changed first. The opposite value is then committed with a bounded retry. The
 * check view is invalidated last so it redraws with its new background.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

class DialerKillerToggleListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	DialerKillerToggleListener(MainSettings msettings) {
		settings = msettings;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor;
		// chk holds the result of the latest commit and i counts the attempts; together they
		// decide when the retry loop stops.
		boolean chk; 
		int i;
		
		// When the key is absent, the value comes from settings.getDialerKillerDefault(), so the
		// first click inverts whatever that returns.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("dialerkiller", settings.getDialerKillerDefault())) {
			settings.dialerKillerCheck.setBackgroundResource(R.drawable.red);
			settings.dialerKillerText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.dialer_killer_disabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("dialerkiller", false);
				// commit returns true once the write is saved, so a first success leaves chk true
				// and i at 1, and the loop runs exactly once.
				chk = editor.commit();
				i++;
			}
			
			settings.dialerKillerCheck.invalidate();
		} else {
			settings.dialerKillerCheck.setBackgroundResource(R.drawable.green);
			settings.dialerKillerText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.dialer_killer_enabled));
			chk = false;
			i = 0;
			
			// Retry the commit up to five times
			while (!chk && i < 5) {
				editor = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editor.putBoolean("dialerkiller", true);
				chk = editor.commit();
				i++;
			}
			
			settings.dialerKillerCheck.invalidate();			
		}
	}
}
