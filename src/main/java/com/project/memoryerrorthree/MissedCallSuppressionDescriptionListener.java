/*
 * Shows or hides the missed call notification suppression description row: each click finds that
 * row in the filters screen and hands it, with its toggle view, to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class MissedCallSuppressionDescriptionListener implements View.OnClickListener {
	final CallFilters filters;
	
	MissedCallSuppressionDescriptionListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
	public void onClick(View v) {
		TableRow descriptionRow = (TableRow) this.filters.mContext.findViewById(R.id.missed_call_notifications_suppression_description_row);
		this.filters.processDescriptionRow(this.filters.missedCallNotificationsSuppressionDescriptionToggle, descriptionRow);
	}
}
