/*
 * Dialog button handler holding a VoicemailContactUpdater owner; its onClick takes no action, so
 * the button triggers nothing in this class.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class SettingsDialogDismissListener implements DialogInterface.OnClickListener {
	final VoicemailContactUpdater owner;
	
	SettingsDialogDismissListener(VoicemailContactUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
