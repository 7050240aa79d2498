/*
 * Listener built with its BackupClickListener whose onClick returns at once, reading neither the
 * dialog nor the button index.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

/**
 * Close button of the backup dialog. It does nothing; the dialog closes by itself.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final BackupClickListener parent;

    NoOpDialogClickListener(BackupClickListener backupClick) {
        parent = backupClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
