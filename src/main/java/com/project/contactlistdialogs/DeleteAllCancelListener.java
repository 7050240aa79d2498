package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/*
 * DeleteAllCancelListener class
 */
class DeleteAllCancelListener implements android.content.DialogInterface.OnClickListener {

	/*
	 * Create a private reference to the activity 
	 */
	private final Activity activity;
	
	/*
	 * Initialize a reference to the outer class
	 */
	final DeleteAllThreadsDialog dialog;
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {	
		
		/*
		 * Canceled
		 */
		Toast.makeText(
				this.activity,
				ResourcesCache.getInstance(
						this.activity.getApplicationContext()).resources.getString(R.string.Canceled),
				Toast.LENGTH_SHORT
				).show();
		
	}
	
	/*
	 * Constructor 
	 */
	DeleteAllCancelListener(DeleteAllThreadsDialog dialog, Activity activity){		
		// Cancel deletes nothing. It only shows a short toast, and the activity is needed for the
		// toast and for the string lookup.
		this.dialog = dialog;
		this.activity = activity;			
	}
} // end class
