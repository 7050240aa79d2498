package com.project.contactlistdialogs;

import android.app.Activity;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/**
 * Confirmation dialog for deleting every thread. Yes starts DeleteAllThreadsTask, which also calls
 * resolveFilePath on this dialog. No only shows a toast.
 */
public class DeleteAllThreadsDialog extends AppDialog {

	/*
	 * Constructor
	 */				
	public DeleteAllThreadsDialog(Activity activity){					
										
		/*
		 * Call the superclass constructor
		 */
		super(activity);	
		
		/*
		 * Set the Dialog Title
		 */									
		this.setTitle(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.Delete_All_Confirmation));						
		
		/*
		 * Set the Dialog Message
		 */		
		this.setMessage(ResourcesCache.getInstance(
				activity.getApplicationContext()).resources.getString(
						R.string.Are_you_sure_you_want_to_delete_all_threads_for_all_contacts));
		
		/*
		 * Set the positive button
		 */
		this.setPositiveButton(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.Yes),
				new DeleteAllConfirmListener(this, activity));												
					
		/*
		 * Set the negative button
		 */
		this.setNegativeButton(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.No),
				new DeleteAllCancelListener(this, activity));		
		
	} // end constructor

	/*
	 * resolveFilePath() maps a stored path into the app's files directory
	 */
	final String resolveFilePath(Activity activity, String filePath){
		
		/*
		 * Initialize the return value to null
		 */
		String resolvedFilePath = null;
		
		/*
		 * If the path contains folders
		 * keep only the last path segment
		 */
		if(filePath != null && filePath.contains("/")){
			
			// split drops trailing empty strings, so "dir/" gives ["dir"] and the last element is
			// taken as the file name.
			String[] split = filePath.split("/");
			
			// Only the last segment is kept, so "a/b/c.txt" resolves to filesDir + "/c.txt" and
			// nothing outside the files directory is reached.
			resolvedFilePath = activity.getFilesDir() + "/" + split[split.length - 1];
			
		} // end if(filePath != null && filePath.contains("/"))
		else if(filePath != null){
			
			// A bare name such as "c.txt" also resolves to filesDir + "/c.txt". A null path falls
			// through and returns null.
			resolvedFilePath = activity.getFilesDir() + "/" + filePath;			
			
		} // end else if(filePath != null)				
		
		/*
		 * Return the resolved file path
		 */
		return resolvedFilePath;		
	}
	
} // end class
