/*
 * Close button handler for the message details dialog; it does no work of its own.
 */
package com.project.messageradaper;

import android.content.DialogInterface;

class DismissDetailsClickListener implements DialogInterface.OnClickListener {
    final MessageOptionClickListener owner;

    DismissDetailsClickListener(MessageOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
