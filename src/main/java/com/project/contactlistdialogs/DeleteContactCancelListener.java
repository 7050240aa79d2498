package com.project.contactlistdialogs;

import android.content.DialogInterface;

/*
 * DeleteContactCancelListener class
 */
class DeleteContactCancelListener implements android.content.DialogInterface.OnClickListener {	
	
	/*
	 *  Create a package private reference to the parent class
	 */
	final DeleteContactDialog dialog;
	
	/*
	 * Constructor 
	 */
	DeleteContactCancelListener(DeleteContactDialog dialog){		
		// No stores and deletes nothing. The onClick below is empty.
		this.dialog = dialog;		
	}
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {			
		
	}
	
		
}
