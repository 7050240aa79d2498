package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;

/**
 * <p>Disables/enables the use of a custom LED color for regular contacts.</p>
 * 
 *
 */
class CustomRegularLedColorClickListener implements View.OnClickListener {
	final MainSettings settings;

	CustomRegularLedColorClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Disables/enables the use of a custom LED color for regular contacts, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
		// An unset flag counts as off, so the first click shows the dialog.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("customRegularLedColor", false)) {
			settings.customRegularLedColorCheck.setBackgroundResource(R.drawable.red);
			settings.customRegularLedColorText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_LED_Color_Off));
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customRegularLedColor", false);
		        committed = editMe.commit();
			}
			settings.customRegularLedColorCheck.invalidate();
		} else {
			// Nothing is stored in this branch. Only Continue, through
			// RegularLedColorConfirmListener, turns the flag on and offers colors. Close does
			// nothing, so the flag stays false.
			AppDialog alertDialog = new AppDialog(settings.mContext);
			// Setting Dialog Title
			alertDialog.setTitle(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Regular_LED_Color));
			// Setting Dialog Message
			alertDialog.setMessage(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_LED_Color_Message));
			// On pressing Continue button
			alertDialog.setPositiveButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Continue), new RegularLedColorConfirmListener(this));
			// On pressing Close button
			alertDialog.setNegativeButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Close), new LedColorCancelListener(this));
			// Showing Alert Message
			alertDialog.show();
		}				
	}
}
