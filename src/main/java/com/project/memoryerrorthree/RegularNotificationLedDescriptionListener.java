/*
 * On click, finds the regular notification LED description row in the settings activity and passes
 * it, with its toggle view, to MainSettings.processDescriptionRow, which decides how the row
 * changes.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class RegularNotificationLedDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	RegularNotificationLedDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow regularNotificationLedDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.regular_notification_led_description_row);
		settings.processDescriptionRow(settings.regularNotificationLedDescriptionToggle, regularNotificationLedDescriptionRow);
	}

}
