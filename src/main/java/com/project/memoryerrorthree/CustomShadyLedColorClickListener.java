package com.project.memoryerrorthree;

import android.content.SharedPreferences;
import android.view.View;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;

/**
 * <p>Disables/enables the use of a custom LED color for shady contacts.</p>
 * 
 *
 */
class CustomShadyLedColorClickListener implements View.OnClickListener {
	final MainSettings settings;

	CustomShadyLedColorClickListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Disables/enables the use of a custom LED color for shady contacts, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 */
	@Override
	public void onClick(View v) {
		// An unset flag counts as off, so the first click shows the dialog.
		if (PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.getBoolean("customShadyLedColor", false)) {
			settings.customShadyLedColorCheck.setBackgroundResource(R.drawable.red);
			settings.customShadyLedColorText.setText(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Shady_LED_Color_Off));
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putBoolean("customShadyLedColor", false);
		        committed = editMe.commit();
			}
			settings.customShadyLedColorCheck.invalidate();
		} else {
			// The stored flag is not changed here. Enabling and cancelling are left to the
			// dialog's button listeners. Unlike the regular-contact dialog, this one also shows
			// the logo icon.
			AppDialog alertDialog = new AppDialog(settings.mContext);
			alertDialog.setIcon(R.drawable.logo);
			// Setting Dialog Title
			alertDialog.setTitle(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_Shady_LED_Color));
			// Setting Dialog Message
			alertDialog.setMessage(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Custom_LED_Color_Message));
			// On pressing Continue button
			alertDialog.setPositiveButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Continue), new ShadyLedColorConfirmListener(this));
			// On pressing Close button
			alertDialog.setNegativeButton(ResourcesCache.getInstance(settings.mContext.getApplicationContext()).resources.getString(R.string.Close), new NoOpLedDialogListener(this));
			alertDialog.show();
		}				
	}
}
