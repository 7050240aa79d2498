/*
 * Turns a tapped row of the sort-method list into preference writes through SortMethodDialog, then
 * calls the update callback. Rows 0 and 1 both save sortMethods[0] and differ only in the
 * auto-arrange flag. Rows 2 and 3 turn auto-arrange off and save sortMethods[1] and
 * sortMethods[2].
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

import com.project.memoryerrorthree.Client;
import com.project.memoryerrorthree.base.UpdateCallback;

class SortMethodClickListener implements DialogInterface.OnClickListener {
	final SortMethodDialog dialog;
	private final UpdateCallback callback;
	
	SortMethodClickListener(SortMethodDialog dialog, UpdateCallback callback) {
		this.dialog = dialog;
		this.callback=callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int index) {
		if (index == 0) { 
			dialogInterface.dismiss();
    	    dialog.enableAutoArrange();
    	    dialog.saveSortMethod(Client.sortMethods[0]);
		} 
		if (index == 1) {
			dialogInterface.dismiss();
	        dialog.disableAutoArrange();
	        dialog.saveSortMethod(Client.sortMethods[0]);
		}
		if (index == 2) {
			dialogInterface.dismiss();
	        dialog.disableAutoArrange();
	        dialog.saveSortMethod(Client.sortMethods[1]);
		}
		if (index == 3) {
			dialogInterface.dismiss();
    	    dialog.disableAutoArrange();
    	    dialog.saveSortMethod(Client.sortMethods[2]);
		}
	    // Runs on every click, after the writes, so the caller refreshes with the new settings.
	    callback.onUpdate();
	}
}
