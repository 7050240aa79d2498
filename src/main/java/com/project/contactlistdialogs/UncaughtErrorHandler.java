package com.project.contactlistdialogs;

import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/**
 * Reports an uncaught throwable on a thread it is set for by toasting a retry message and
 * dismissing the AddressDialog. The throwable is neither logged nor rethrown.
 */
class UncaughtErrorHandler implements java.lang.Thread.UncaughtExceptionHandler{

	/*
	 *  Create a package private reference to the parent class
	 */
	final AddressDialog addressDialog;
	
	/*
	 * Constructor 
	 */
	UncaughtErrorHandler(AddressDialog dialog){		
		// The dialog provides both the toast context and the dialog to dismiss.
		this.addressDialog = dialog;		
	}
	
	/**
	 * Runs on the thread that failed, after that thread's own code has stopped.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {		

		/*
		 * Display an Error 
		 */
		Toast.makeText(
				this.addressDialog.activity,
				ResourcesCache.getInstance(
						this.addressDialog.activity.getApplicationContext()).resources.getString(
								R.string.Error_Please_Try_Again),
				Toast.LENGTH_SHORT).show();
		
		/*
		 * Dismiss the dialog
		 */
		this.addressDialog.dismiss();
		
	}	
	
} // end class
