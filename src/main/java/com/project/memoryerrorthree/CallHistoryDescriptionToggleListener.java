/*
 * Shows or hides the call history filter description row: each click looks that row up in the
 * filters screen and hands it, with its toggle view, to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class CallHistoryDescriptionToggleListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallHistoryDescriptionToggleListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
	public void onClick(View v) {
		TableRow descriptionRow = (TableRow) this.filters.mContext.findViewById(R.id.call_history_filter_description_row);
		this.filters.processDescriptionRow(this.filters.callHistoryFilterDescriptionToggle, descriptionRow);
	}
}
