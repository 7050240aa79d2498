/*
 * Dialog button handler for the LED colour listener that ignores every click.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class NoOpLedDialogListener implements DialogInterface.OnClickListener {

    /**
     * Stored at construction but never read by onClick.
     */
    final CustomShadyLedColorClickListener parent;

    NoOpLedDialogListener(CustomShadyLedColorClickListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
