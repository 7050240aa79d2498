package com.project.messagerdialogs;

import android.view.View;

/**
* Closes the smiley dialog.
*/
class  SmileyCloseListener implements View.OnClickListener {
  
  /** The dialog. */
  final SmileyDialog def;
  /**
	* Instantiates a new close button listener.
	* 
	* @param SmileyDialog the dialog
	*/
	SmileyCloseListener(final SmileyDialog SmileyDialog) { 
	  def = SmileyDialog;
	  }
	  /**
	* {@inheritDoc} 
	* @see android.view.View.OnClickListener#onClick(android.view.View)
	*/
	@Override
	public void onClick(View view) {
		// Closes without touching the edit text.
		def.dismiss(); 
		
	} 
}
