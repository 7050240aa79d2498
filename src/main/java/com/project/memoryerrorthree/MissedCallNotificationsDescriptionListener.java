/*
 * On click, finds the missed-call description row in the settings activity and passes it, with the
 * matching toggle view, to MainSettings.processDescriptionRow, which decides how the row changes.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class MissedCallNotificationsDescriptionListener implements View.OnClickListener {
	final MainSettings settings;

	MissedCallNotificationsDescriptionListener(MainSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		TableRow missedCallDescriptionRow = (TableRow) settings.mContext.findViewById(R.id.missed_call_notifications_description_row);
		settings.processDescriptionRow(settings.missedCallNotificationsDescriptionToggle, missedCallDescriptionRow);
	}

}
