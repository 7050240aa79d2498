package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;

/*
 * DeleteAllConfirmListener class
 */
class DeleteAllConfirmListener implements android.content.DialogInterface.OnClickListener {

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
		 * Delete all the threads 
		 */		
		new DeleteAllThreadsTask(this.dialog, this.activity).execute(new Void[0]);		
		
	}
	
	/*
	 * Constructor 
	 */
	DeleteAllConfirmListener(DeleteAllThreadsDialog dialog, Activity activity){		
		// The dialog is kept so the task can call resolveFilePath on it. The activity supplies the
		// content resolver and the progress dialog.
		this.dialog = dialog;
		this.activity = activity;			
	}
} // end class
