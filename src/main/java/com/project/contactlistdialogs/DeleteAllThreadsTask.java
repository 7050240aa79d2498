package com.project.contactlistdialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.SmsColumns;
import com.project.memoryerrorthree.R;

import java.io.File;

/*
 * DeleteAllThreadsTask class
 */
class DeleteAllThreadsTask extends AsyncTask {
	
	/*
	 *  Create a private reference to the activity
	 */
	Activity activity;	
	
	/*
	 * Initialize a reference to the ProgressDialog
	 * that is displayed while deleting
	 */
	ProgressDialog progressDialog;		
	
	/*
	 * Create a private reference to the outer class
	 */
	final DeleteAllThreadsDialog dialog ;
	
	/*
	 * DeleteAllThreadsTask constructor
	 */
	public DeleteAllThreadsTask(DeleteAllThreadsDialog dialog, Activity a){
		
		// The dialog is held only so deleteAllThreads can map each stored path through
		// resolveFilePath.
		this.dialog =  dialog;
		this.activity = a;
		
	}
	
	/**
	 * Runs on the background thread through doInBackground. The files are deleted first, while the
	 * rows still hold their paths. The rows are removed afterwards, because once they are deleted
	 * the paths can no longer be read.
	 */
	protected Void deleteAllThreads(Void... v){
		
		/*
		 * Query the content provider to get all 
		 * the sms file paths
		 */
		Cursor cursor = this.activity.getContentResolver().query(
				SmsColumns.smsContentUri, null, null,
				null, null);
		
		/* 
		 * Iterate using a while loop to get all the sms file paths
		 */
		while(cursor.moveToNext())
		{
			/*
			 * Try and delete the file at the path
			 */
			try{				
				
				// Reads the path from the "Path" column of each row. A failure on one row is
				// caught below, so the remaining rows are still processed.
				String path = cursor.getString(cursor.getColumnIndex("Path"));				
				
				// Returns null only for a null path. That case is skipped.
				String resolvedPath = dialog.resolveFilePath(this.activity, path);
				
				if(resolvedPath != null){
					
					File tempFile = new File(resolvedPath);	
					
					if(tempFile != null && tempFile.exists()){
						
						// The boolean returned by delete is not checked, so a file that stays on
						// disk does not stop the loop.
						tempFile.delete();						
						
					} // end if(tempFile != null && tempFile.exists())							
					
				} // end if(resolvedPath != null)				
								
			}catch(Exception e){
				
				// A row that throws is only printed. The loop moves on, and the row deletion below
				// still runs.
				e.printStackTrace();
				
			} // end try
			
		} // end while(cursor.moveToNext())
		
		/*
		 * Close the cursor Done getting file paths
		 */
		cursor.close();
		
		/*
		 * Delete the reference to all the Threads
		 * from the sms database
		 */
		this.activity.getContentResolver().delete(SmsColumns.smsContentUri, null, null);			
		
		
		/*
		 * Call publish progress to cancel the 
		 * Please wait Progress Dialog
		 */						
		this.publishProgress(new Boolean[]{true});
		
		// The outcome goes through publishProgress(true) instead. onProgressUpdate then calls
		// showResult on the UI thread.
		return null;	
	}

	/*
	 * showResult()
	 */
	protected void showResult(Boolean... result){
		
		/*
		 * dismiss the progress dialog if it is still showing
		 */
		if(progressDialog != null && progressDialog.isShowing()){
			
			// Runs on the UI thread through onProgressUpdate, so dialog and Toast calls are
			// allowed here. The null and isShowing checks cover a dialog that is already gone.
			progressDialog.dismiss();
			
		} // end if(progressDialog != null && progressDialog.isShowing()) 
				
		/*
		 * Result is true (return ok)
		 */
		if(result[0]){
									
			/*
			 * Display a Toast to tell the user all threads were deleted
			 */
			Toast.makeText(
					this.activity, 
					ResourcesCache.getInstance(
							this.activity.getApplicationContext()).resources.getString(
									R.string.All_Threads_Deleted),
					Toast.LENGTH_SHORT
					).show();			
			
		} // end if(result[0])
		
	} // end showResult
	
	/*
	 * doInBackground 
	 */
	@Override
	protected Object doInBackground(Object... params) {		
		
		/*
		 * Delete all threads
		 */
		return this.deleteAllThreads((Void[])params);		
		
	} // end doInBackground
	
	/*
	 *  onPreExecute 
	 */
	@Override
	protected void onPreExecute() {	
		
		/*
		 * Initialize The progress dialog
		 */
		this.progressDialog = new ProgressDialog(this.activity);		

		/*
		 * Set the progress dialog Message
		 */
		this.progressDialog.setMessage(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(
						R.string.Deleting_All_Threads_Progress_Dialog));	

		/*
		 * Show the Progress Dialog
		 */
		this.progressDialog.show();
		
	}

	/*
	 * onProgressUpdate
	 */		
	@Override
	protected void onProgressUpdate(Object... values) {				
		
		/*
		 * Show the result
		 */
		this.showResult((Boolean[])values);		
	}
	
} // end task
