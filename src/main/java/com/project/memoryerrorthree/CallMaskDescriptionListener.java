/*
 * Shows or hides the call mask description row by finding it in the filters screen and passing it,
 * with its toggle view, to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class CallMaskDescriptionListener implements View.OnClickListener {
	final CallFilters filters;
	
	CallMaskDescriptionListener(CallFilters filters) {
		this.filters = filters;
	}
	
	@Override
	public void onClick(View v) {
		TableRow descriptionRow = (TableRow) this.filters.mContext.findViewById(R.id.call_mask_description_row);
		this.filters.processDescriptionRow(this.filters.callMaskDescriptionToggle, descriptionRow);
	}
}
