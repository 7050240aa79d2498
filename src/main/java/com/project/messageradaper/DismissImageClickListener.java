/*
 * Close button handler for the failed-image dialog; it does no work of its own.
 */
package com.project.messageradaper;

import android.content.DialogInterface;

class DismissImageClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;

    DismissImageClickListener(MessageItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
