/*
 * Handles clicks on the change-log Close button; it keeps no state and runs no code when clicked.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
	NegativeButtonListener(ChangeLogDialog dialog) { }
	
    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
