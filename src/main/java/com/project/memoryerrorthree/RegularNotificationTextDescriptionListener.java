/*
 * Each click looks up the regular notifications title description row in the activity and passes
 * it, with the notification text description toggle view, to settings.processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class RegularNotificationTextDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	RegularNotificationTextDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow disableRegularNotificationTextRow = (TableRow)settings.mContext.findViewById(R.id.regular_notifications_title_description_row);
		
		settings.processDescriptionRow(settings.disableRegularNotificationTextDescriptionToggle, disableRegularNotificationTextRow);
	}
}
