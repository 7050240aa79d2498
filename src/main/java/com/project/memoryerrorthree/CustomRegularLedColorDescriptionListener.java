package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

/**
 * <p>Toggles display of the Use custom LED color for regular contacts description.</p>
 * 
 *
 */
class CustomRegularLedColorDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	CustomRegularLedColorDescriptionListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Toggles display of the Use custom LED color for regular contacts description, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 * @see processDescriptionRow
	 */
	@Override
	public void onClick(View v) {
		// The row is looked up from the activity on each click. The view with this id must be a
		// TableRow or the cast throws ClassCastException.
		TableRow descriptionRow = (TableRow)settings.mContext.findViewById(R.id.custom_regular_led_color_description_row);
		settings.processDescriptionRow(settings.customRegularLedColorDescriptionToggle, descriptionRow);
	}
}
