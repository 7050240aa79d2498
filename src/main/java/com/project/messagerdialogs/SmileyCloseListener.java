package com.project.messagerdialogs;

import android.view.View;

/**
* Closes the smiley dialog.
*/
class  SmileyCloseListener implements View.OnClickListener {
  
  /** The dialog. */
  final SmileyDialog dialog;
  /**
	* Instantiates a new close button listener.
	* 
	* @param dialog the dialog
	*/
	SmileyCloseListener(final SmileyDialog dialog) { 
	  this.dialog = dialog;
	  }
	  /**
	* {@inheritDoc} 
	* @see android.view.View.OnClickListener#onClick(android.view.View)
	*/
	@Override
	public void onClick(View view) {
		// Closes without touching the edit text.
		dialog.dismiss(); 
		
	} 
}
