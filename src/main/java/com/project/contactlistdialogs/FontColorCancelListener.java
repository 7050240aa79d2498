package com.project.contactlistdialogs;

import android.content.DialogInterface;

/*
 * FontColorCancelListener class
 */
class FontColorCancelListener implements android.content.DialogInterface.OnClickListener {	
	
	/*
	 * Set the Calling class or outer class
	 * fields to private final
	 */
	private final FontColorChoiceListener parent;
	
	/*
	 * Constructor 
	 */
	FontColorCancelListener(FontColorChoiceListener parent){		
		// Cancel writes nothing, so the saved font color and the displayed list stay unchanged.
		this.parent = parent;		
	}
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {			
		
	}
	
} // end class
