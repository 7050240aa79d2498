/*
 * Dialog button handler that ignores every click it receives.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Held reference; onClick never reads it.
     */
    final VoicemailContactUpdater parent;

    NoOpDialogListener(VoicemailContactUpdater updater) {
        parent = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button index and dialog is ignored.
        return;
    }
}
