/*
 * On click, finds the shady notification LED description row in the settings activity and passes
 * it, with its toggle view, to MainSettings.processDescriptionRow, which decides how the row
 * changes.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class ShadyNotificationLedDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	ShadyNotificationLedDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow shadyNotificationLedDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.shady_notification_led_description_row);
		settings.processDescriptionRow(settings.shadyNotificationLedDescriptionToggle, shadyNotificationLedDescriptionRow);
	}

}
