/*
 * Shows or hides the call-silence description row on click. It passes that row and the filters'
 * silence toggle to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class SilenceDescriptionListener implements View.OnClickListener {
    final CallFilters filters;

    SilenceDescriptionListener(CallFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up again in the activity on each click.
        TableRow row = (TableRow) filters.mContext.findViewById(R.id.call_silence_description_row);
        filters.processDescriptionRow(filters.silenceDescriptionToggle, row);
    }
}
