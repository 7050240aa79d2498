/*
 * Gives a dialog button a click handler with an empty body, so pressing it just closes the dialog
 * and changes nothing else.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final VoicemailContactUpdater owner;
	
	DialogDismissListener(VoicemailContactUpdater vcu) {
		owner = vcu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
