package com.project.contactlistdialogs;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.base.UpdateCallback;

/*
 * NewMessageColorOkListener class
 */
class NewMessageColorOkListener implements android.content.DialogInterface.OnClickListener {	
	
	/*
	 * Set the Calling class or outer class
	 * fields to private final
	 */
	private final FontColorChoiceListener parent;
	
	/*
	 * The color picker dialog
	 */
	private final ColorPickerDialog picker;
	
	/*
	 * Create a private reference to the callback
	 */
	private final UpdateCallback callback;
	
	/*
	 * Constructor 
	 */
	NewMessageColorOkListener(FontColorChoiceListener parent, final ColorPickerDialog picker, final UpdateCallback callback){		
		// parent is used only to reach the activity through parent.dialog.activity. picker is read
		// when Ok is pressed.
		this.parent = parent;
		this.picker = picker;
		this.callback = callback;
	}
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		
		/*
		 * set this is the counter
		 * to keep the track of the 
		 * number of loop executions
		 */
		int counter = 0;
		
		/*
		 * Get the results from the commit
		 */
		boolean result = false;
		
		/*
		 * Retry the commit up to five times until it succeeds
		 */
		while(!result && counter < 5){
		
			/*
			 * get a reference to the preferences
			 */
			final SharedPreferences.Editor editor = PreferencesCache.getInstance(
					this.parent.dialog.activity.getApplicationContext()).preferences.edit();
			
			// Writes only the new-message key. The regular font color is left as it was.
			editor.putInt(
					"custom_contact_list_new_message_color",
					picker.getColor());
			
			// At most five attempts, each with a fresh editor.
			result = editor.commit();
			
			// The callback below runs even when all five commits fail.
			counter++;
			
		} // end while(!result && counter < 5)
		
		/*
		 * Dynamically change the color
		 */				
		callback.onUpdate();
		
	}
	
} // end class
