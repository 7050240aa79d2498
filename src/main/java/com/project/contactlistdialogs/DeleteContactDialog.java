package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/**
 * Asks before deleting a contact by display name. Yes removes every raw contact whose display name
 * matches. No does nothing beyond the button closing the dialog.
 */
public class DeleteContactDialog extends AppDialog {

	/*
	 * Constructor
	 */				
	public DeleteContactDialog(Activity activity, String displayName){					
										
		/*
		 * Call the superclass constructor
		 */
		super(activity);						
		
		/*
		 * Set the Dialog Title
		 */
		this.setTitle(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.Import_Contact));						
		
		/*
		 * Set the Dialog Message
		 */		
		this.setMessage(ResourcesCache.getInstance(
				activity.getApplicationContext()).resources.getString(
						R.string.Do_You_Want_To_Delete_The_Contact));					
		
		/*
		 * Set the positive button
		 */
		this.setPositiveButton(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.Yes),
				new DeleteContactConfirmListener(this, activity, displayName));												
					
		/*
		 * Set the negative button
		 */
		this.setNegativeButton(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.No),
				new DeleteContactCancelListener(this));		
		
	} // end constructor
	
} // end class
