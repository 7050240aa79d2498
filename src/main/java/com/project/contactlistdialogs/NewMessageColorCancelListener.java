package com.project.contactlistdialogs;

import android.content.DialogInterface;

/*
 * NewMessageColorCancelListener class
 */
class NewMessageColorCancelListener implements android.content.DialogInterface.OnClickListener {	
	
	/*
	 * Set the Calling class or outer class
	 * fields to private final
	 */
	private final FontColorChoiceListener parent;
	
	/*
	 * Constructor 
	 */
	NewMessageColorCancelListener(FontColorChoiceListener parent){		
		// Cancel writes nothing, so the saved new-message color and the list stay unchanged.
		this.parent = parent;		
	}
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {			
		
	}
	
} // end class
