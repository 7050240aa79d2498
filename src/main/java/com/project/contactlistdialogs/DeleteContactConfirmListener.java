package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/*
 * DeleteContactConfirmListener class
 */
class DeleteContactConfirmListener implements android.content.DialogInterface.OnClickListener {

	/*
	 * Get an instance of the contact name to delete
	 */
	private final String displayName;
	
	/*
	 * Initialize a private reference to the activity
	 */
	private final Activity activity;
	
	/*
	 *  Create a package private reference to the parent class
	 */
	final DeleteContactDialog dialog;
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		
		// Any exception from the provider call is caught and turned into a toast asking the user
		// to delete the contact by hand.
		try {
			
			/*
			 * Bind the name as an argument so quotes in it stay part of the value
			 */
			activity.getContentResolver()
					.delete(ContactsContract.RawContacts.CONTENT_URI,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?",
							new String[]{String.valueOf(displayName)});
			
			// Shown whenever delete returns, even if no row matched and zero contacts were
			// removed.
			Toast.makeText(
					activity,
					ResourcesCache.getInstance(
							activity.getApplicationContext()).resources.getString(
									R.string.Contact_Erased_Successfully),
					Toast.LENGTH_SHORT).show();
			
		} catch (Exception e) {
			
			// The exception itself is neither logged nor rethrown.
			Toast.makeText(activity, ResourcesCache.getInstance(
					activity.getApplicationContext()).resources.getString(
							R.string.please_delete_manually),
					Toast.LENGTH_SHORT).show();
			
		} // end try
		
	}
	
	/*
	 * Constructor 
	 */
	DeleteContactConfirmListener(DeleteContactDialog dialog, Activity activity, String displayName){		
		// A null displayName reaches the query as the text "null" through String.valueOf, so it
		// matches only a contact with that literal name.
		this.dialog = dialog;
		this.activity = activity;	
		this.displayName = displayName;
	}
} // end class
