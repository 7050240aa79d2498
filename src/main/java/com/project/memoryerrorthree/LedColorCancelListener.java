package com.project.memoryerrorthree;

import android.content.DialogInterface;

/**
 * <p>Dummy onClick interface.</p>
 * 
 *
 */
class LedColorCancelListener implements DialogInterface.OnClickListener {
	/**
	 * Close does no work here, so customRegularLedColor stays false.
	 */
	final CustomRegularLedColorClickListener owner;

	LedColorCancelListener(final CustomRegularLedColorClickListener parentOwner) {
		owner = parentOwner;
	}

	/**
	 * <p>Dummy onClick interface, takes a DialogInterface and an int parameter.</p>
	 * 
	 * @param dialog, the dialog that was clicked
	 * @param which, an int
	 * @return void
	 * @see AlertDialog 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
