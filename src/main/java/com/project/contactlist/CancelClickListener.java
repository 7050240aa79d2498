/*
 * Cancel button handler for the contact photo dialog: it keeps the photo listener that built it
 * and does nothing when clicked.
 */
package com.project.contactlist;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final ContactPhotoClickListener photoListener;
    
    CancelClickListener(ContactPhotoClickListener photoListener)
    {
    	this.photoListener = photoListener;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		//Do nothing
	}
}
