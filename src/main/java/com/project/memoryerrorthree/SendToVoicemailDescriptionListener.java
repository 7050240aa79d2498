/*
 * Shows or hides the send-to-voicemail description row on click. It hands that row and the
 * filters' toggle for it to processDescriptionRow.
 */
package com.project.memoryerrorthree;

import android.view.View;
import android.widget.TableRow;

class SendToVoicemailDescriptionListener implements View.OnClickListener {
    final CallFilters filters;

    SendToVoicemailDescriptionListener(CallFilters filters) {
        this.filters = filters;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up again in the activity on each click.
        TableRow row = (TableRow) filters.mContext.findViewById(R.id.send_to_voicemail_description_row);
        filters.processDescriptionRow(filters.sendToVoicemailDescriptionToggle, row);
    }

}
