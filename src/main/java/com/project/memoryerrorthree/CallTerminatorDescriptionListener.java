/*
 * Shows or hides the call terminator description row: each click finds that row in the filters
 * screen and passes it, with its toggle view, to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class CallTerminatorDescriptionListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallTerminatorDescriptionListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
	public void onClick(View v) {
		TableRow descriptionRow = (TableRow) this.filters.mContext.findViewById(R.id.call_terminator_description_row);
		this.filters.processDescriptionRow(this.filters.callTerminatorDescriptionToggle, descriptionRow);
	}
}
