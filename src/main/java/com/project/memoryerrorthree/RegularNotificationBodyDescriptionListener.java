/*
 * Each click looks up the regular notifications body description row in the activity and passes
 * it, with the body description toggle view, to settings.processDescriptionRow to process.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class RegularNotificationBodyDescriptionListener implements android.view.View.OnClickListener {
	final MainSettings settings;
	
	RegularNotificationBodyDescriptionListener(MainSettings msettings) {
		settings = msettings;
	}

	@Override
	public void onClick(View v) {
		TableRow disableRegularNotificationBodyRow = (TableRow)settings.mContext.findViewById(R.id.regular_notifications_body_description_row);
		
		settings.processDescriptionRow(settings.disableRegularNotificationBodyDescriptionToggle, disableRegularNotificationBodyRow);
	}
}
