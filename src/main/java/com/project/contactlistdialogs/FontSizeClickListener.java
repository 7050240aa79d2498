package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

/*
 * FontSizeClickListener class
 */
class FontSizeClickListener implements android.content.DialogInterface.OnClickListener {

	/*
	 * The list items char sequence
	 */
	private final CharSequence[] items;
	
	/*
	 * Create a private reference to the activity
	 */
	private final Activity activity;
	
	/*
	 * Create a private reference to the UpdateCallback
	 */
	private final UpdateCallback callback;
	
	/*
	 * Initialize a reference to the FontSizeDialog
	 */
	final FontSizeDialog dialog;
	
	/*
	 * Constructor 
	 */
	FontSizeClickListener(FontSizeDialog dialog, CharSequence[] items, Activity activity, UpdateCallback callback){		
		// items must be the array given to setSingleChoiceItems in FontSizeDialog, because onClick
		// looks up items[which].
		this.dialog = dialog;
		this.items = items;
		this.activity = activity;
		this.callback = callback;
		
	} // end constructor
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Each branch matches one label and stores its size, from 16 at index 0 to 30 at index 7.
		// The callback after the last branch runs even when no branch matched.
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Sixteen_Pixels))){
			
			// The dialog closes before the size is written.
			dialog.dismiss();
			
			// The commit is retried at most five times. No error is shown if all five fail.
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// Only these eight values map back to a preselection in FontSizeDialog. Any other
				// stored value would show 16 as selected.
				editor.putInt("contactListFontSize", 16);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Eighteen_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 18 corresponds to index 1 in FontSizeDialog.
				editor.putInt("contactListFontSize", 18);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)		
			
		} // end if		
		 
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Twenty_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 20 is also the value assumed when the key is missing.
				editor.putInt("contactListFontSize", 20);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)		
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Twenty_two_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 22 corresponds to index 3.
				editor.putInt("contactListFontSize", 22);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Twenty_Four_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 24 corresponds to index 4.
				editor.putInt("contactListFontSize", 24);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Twenty_Six_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 26 corresponds to index 5.
				editor.putInt("contactListFontSize", 26);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Twenty_Eight_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 28 corresponds to index 6.
				editor.putInt("contactListFontSize", 28);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if
		
		if(items[which].equals(ResourcesCache.getInstance(
				this.activity.getApplicationContext()).resources.getString(R.string.Thirty_Pixels))){
			
			dialog.dismiss();
			
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor =
						PreferencesCache.getInstance(
								this.activity.getApplicationContext()).preferences.edit();
				
				// 30 is the largest offered size, index 7.
				editor.putInt("contactListFontSize", 30);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)			
			
		} // end if		
		
		/*
		 * Apply the new font size
		 */
		this.callback.onUpdate();					
			
	} // end onClick method
	
} // end class
