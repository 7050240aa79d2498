/*
 * Toggles the customNotificationIcon preference when its row is tapped, and the stored value
 * decides the direction. When it is true, the indicator turns red, the text changes to the off
 * string and both icon rows slide out. When it is false, the indicator turns green, the text
 * changes to the on string and both rows are shown and slid in. All widgets and the context come
 * from the shared MainSettings, and the new value is committed before the indicator is redrawn.
 */
package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Disables/enables use of a custom notification icon.</p>
 * 
 *
 */
class CustomNotificationIconClickListener implements View.OnClickListener {
	/**
	 * Shared settings screen that supplies the context and every widget this listener updates.
	 */
	final MainSettings settings;

	CustomNotificationIconClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Disables/enables use of a custom notification icon, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
		// The default is true, so with nothing stored the first tap takes this branch and turns
		// the custom icon off.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("customNotificationIcon", true)) {
			settings.customNotificationIconCheck.setBackgroundResource(R.drawable.red);
			settings.customNotificationIconText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Notification_Icons_Off));
	        settings.regularIconRow.startAnimation(CallFilters.slideOut(settings.regularIconRow));
	        settings.shadyIconRow.startAnimation(CallFilters.slideOut(settings.shadyIconRow));
			boolean committed = false;
			// Retries the synchronous commit until it returns true, at most five times, taking a
			// fresh editor on each attempt.
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customNotificationIcon", false);
		        committed = editMe.commit();
			}
			settings.customNotificationIconCheck.invalidate();
		} else {
			settings.customNotificationIconCheck.setBackgroundResource(R.drawable.green);
			settings.customNotificationIconText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Notification_Icons_On));
	        // The rows are made visible before the slide-in starts so the animation plays on rows
	        // that can be seen.
	        settings.regularIconRow.setVisibility(View.VISIBLE);
	        settings.shadyIconRow.setVisibility(View.VISIBLE);
	        settings.regularIconRow.startAnimation(CallFilters.slideIn());
	        settings.shadyIconRow.startAnimation(CallFilters.slideIn());
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customNotificationIcon", true);
		        committed = editMe.commit();
			}
			settings.customNotificationIconCheck.invalidate();
		}				
	}
}
