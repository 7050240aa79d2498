/*
 * Stores the regular-contact LED color picked in the single-choice list built by
 * RegularLedColorConfirmListener. The tapped label is a localized string, so it is compared with
 * each color's resource string and turned into a fixed English name saved under regularLedColor.
 * This way the stored value does not depend on the device language. Each matching branch commits
 * and then cancels the dialog.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Stores the LED color choice for regular contacts.</p>
 * 
 *
 */
class RegularLedColorChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Reached as owner.owner.settings to get the context: first the confirm listener, then the
	 * click listener that holds MainSettings.
	 */
	final RegularLedColorConfirmListener owner;
	/**
	 * Labels in the order shown in the dialog. The which index reads this array, so it must be the
	 * same array passed to setSingleChoiceItems.
	 */
	private final CharSequence[] items;

	RegularLedColorChoiceListener(final RegularLedColorConfirmListener ownerDialogInterface, final CharSequence[] colors) {
		owner = ownerDialogInterface;
		items = colors;
	}

	/**
	 * <p>Stores the LED color choice for regular contacts, takes a DialogInterface and an int parameter.</p>
	 * 
	 * @param dialog, the dialog that was clicked
	 * @param which, an int
	 * @return void
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each comparison looks the resource string up again. If no label matches, nothing is
		// saved and the dialog stays open.
		if (items[which].equals(ResourcesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Blue))) {			
			boolean committed = false;
			// Commit retried at most five times, stopping on the first success.
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putString("regularLedColor", "Blue");
		        committed = editMe.commit();
			}
	        // Cancelling closes the list right after a choice, because tapping an item in a
	        // single-choice list does not dismiss the dialog by itself.
	        dialog.cancel();
		} else if (items[which].equals(ResourcesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Red))) {	
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putString("regularLedColor", "Red");
		        committed = editMe.commit();
			}
	        dialog.cancel();
		} else if (items[which].equals(ResourcesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Green))) {	
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putString("regularLedColor", "Green");
		        committed = editMe.commit();
			}
	        dialog.cancel();
		} else if (items[which].equals(ResourcesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Yellow))) {	
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putString("regularLedColor", "Yellow");
		        committed = editMe.commit();
			}
	        dialog.cancel();
		} else if (items[which].equals(ResourcesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).resources.getString(R.string.White))) {	
			boolean committed = false;
			for (int i=0; (!committed && i<5); i++) {
				SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.owner.settings.mContext.getApplicationContext()).preferences.edit();
				editMe.putString("regularLedColor", "White");
		        committed = editMe.commit();
			}
	        dialog.cancel();
		}
	}
}
