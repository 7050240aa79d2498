package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

/**
 * <p>Toggles display of the Use custom notification sound for shady contacts description.</p>
 * 
 *
 */
class CustomNotificationSoundDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	CustomNotificationSoundDescriptionListener(final MainSettings globalSettings) {
		settings = globalSettings;
	}

	/**
	 * <p>Toggles display of the Use custom notification sound for shady contacts description, takes a View parameter.</p>
	 * 
	 * @param v, the current View
	 * @return void
	 * @see processDescriptionRow
	 */
	@Override
	public void onClick(View v) {
		// The row is looked up from the activity on each click. The view with this id must be a
		// TableRow or the cast throws ClassCastException.
		TableRow descriptionRow = (TableRow)settings.mContext.findViewById(R.id.custom_notification_sound_description_row);
		settings.processDescriptionRow(settings.customNotificationSoundDescriptionToggle, descriptionRow);
	}
}
