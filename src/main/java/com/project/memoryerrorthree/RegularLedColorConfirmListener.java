/*
 * Runs when the user presses Continue in the regular LED color dialog. It turns the
 * customRegularLedColor flag on and then opens a single-choice list of five colors. The flag and
 * the green indicator are committed before any color is chosen, so closing the list without
 * choosing leaves the feature on with the previously stored color. The preselected row comes from
 * the stored regularLedColor, and RegularLedColorChoiceListener saves the actual choice.
 */
package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;

/**
 * <p>Show a list of colors to be used as notification color for regular contacts.</p>
 * 
 *
 */
class RegularLedColorConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Gives access to the shared settings through owner.settings, and the choice listener reaches
	 * them through this field as well.
	 */
	final CustomRegularLedColorClickListener owner;

	RegularLedColorConfirmListener(final CustomRegularLedColorClickListener parentOwner) {
		owner = parentOwner;
	}

	/**
	 * <p>Show a list of colors to be used as notification color for regular contacts, takes a DialogInterface and an int 
	 * parameter.</p>
	 * 
	 * @param dialog, the dialog that was clicked
	 * @param which, an int
	 * @return void
	 * @see RegularLedColorChoiceListener
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.settings.customRegularLedColorCheck.setBackgroundResource(R.drawable.green);
		owner.settings.customRegularLedColorText.setText(ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Regular_LED_Color_On));
		boolean committed = false;
		// Up to five commit attempts, stopping at the first that returns true.
		for (int i=0; (!committed && i<5); i++) {
			SharedPreferences.Editor editMe = PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.edit();
			editMe.putBoolean("customRegularLedColor", true);
	        committed = editMe.commit();
		}
		owner.settings.customRegularLedColorCheck.invalidate();
		// This order defines the indexes: Blue 0, Red 1, Green 2, Yellow 3, White 4. The num
		// mapping below and the choice listener both rely on it.
		final CharSequence[] items = {ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Blue),
			ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Red),
			ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Green),
			ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Yellow),
			ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.White)};

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.settings.mContext);
		builder.setTitle(ResourcesCache.getInstance(owner.settings.mContext.getApplicationContext()).resources.getString(R.string.Pick_A_Color));
		// Preselected index. It stays 0 (Blue) when nothing is stored, when Blue is stored, or
		// when the stored value matches none of the known names.
		int num = 0;
		if (!PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.getString("regularLedColor", "Blue").equals("Blue")) {
			if (PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.getString("regularLedColor", "Blue").equals("Red")) {
				num = 1;
			} else if (PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.getString("regularLedColor", "Blue").equals("Green")) {
				num = 2;
			} else if (PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.getString("regularLedColor", "Blue").equals("Yellow")) {
				// Example: a stored "Yellow" fails the Blue, Red and Green tests and sets num to
				// 3, the Yellow row.
				num = 3;
			} else if (PreferencesCache.getInstance(owner.settings.mContext.getApplicationContext()).preferences.getString("regularLedColor", "Blue").equals("White")) {
				num = 4;
			}
		}		
		// The same items array goes to the choice listener, so its which index refers to these
		// labels.
		builder.setSingleChoiceItems(items, num, new RegularLedColorChoiceListener(this, items));
		builder.show();
	}
}
