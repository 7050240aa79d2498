package com.project.contactlistdialogs;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

/**
 * Three items whose positions drive FontColorChoiceListener: 0 regular color, 1 new-message color,
 * 2 reset both to defaults. parentFragment must be attached, or getActivity returns null.
 */
public class FontColorPickerDialog extends AppDialog {

	/*
	 * Make the activity package scoped
	 */
	Activity activity;
	
	/*
	 * Constructor
	 */				
	public FontColorPickerDialog(Fragment parentFragment, UpdateCallback callback){
										
		/*
		 * Call the superclass constructor
		 */
		super(parentFragment.getActivity());	
		
		/*
		 * Pass the reference to the activity 
		 */
		this.activity = parentFragment.getActivity();
		
		/*
		 * Set the Dialog Title
		 */
		this.setTitle(
				ResourcesCache.getInstance(
						activity.getApplicationContext()).resources.getString(R.string.font_color_picker));		

		/*
		 * Set the Dialog Items  
		 */
		this.setItems(
				new CharSequence[]{
						ResourcesCache.getInstance(
								activity.getApplicationContext()).resources.getString(R.string.regular_colors),
						ResourcesCache.getInstance(
								activity.getApplicationContext()).resources.getString(R.string.new_message_colors),
						ResourcesCache.getInstance(
								activity.getApplicationContext()).resources.getString(R.string.set_default)
				},
				new FontColorChoiceListener(this, callback));		
		
	} // end constructor
	
} // end class
