/*
 * On click, looks up the shady contact vibration description row in the settings activity and
 * hands it, with its toggle view, to MainSettings.processDescriptionRow, which decides how the row
 * is shown or changed.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class ShadyContactVibrationDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	ShadyContactVibrationDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow shadyContactNotificationsVibrationDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.shady_contact_notifications_vibration_description_row);
		settings.processDescriptionRow(settings.shadyContactNotificationsVibrationDescriptionToggle, shadyContactNotificationsVibrationDescriptionRow);
	}

}
