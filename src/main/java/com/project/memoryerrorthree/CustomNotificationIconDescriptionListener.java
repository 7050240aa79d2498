package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

/**
 * <p>Toggles display of the Custom Notification Icon description.</p>
 * 
 *
 */
class CustomNotificationIconDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	CustomNotificationIconDescriptionListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Toggles display of the Custom Notification Icon description, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 * @see processDescriptionRow
	 */
	@Override
	public void onClick(View v) {
		// The row is looked up from the activity on each click. The view with this id must be a
		// TableRow or the cast throws ClassCastException.
		TableRow descriptionRow = (TableRow)settings.mContext.findViewById(R.id.custom_notification_icon_description_row);
		settings.processDescriptionRow(settings.customNotificationIconDescriptionToggle, descriptionRow);
	}
}
