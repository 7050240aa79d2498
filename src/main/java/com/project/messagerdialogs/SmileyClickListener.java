package com.project.messagerdialogs;

import android.view.View;
import android.widget.Toast;

import com.project.util.SmileyParser;

/**
* Appends the clicked smiley to the dialog's edit text and closes the dialog.
*/
class SmileyClickListener implements View.OnClickListener {
	/** The smiley dialog. */
	final SmileyDialog dialog;
	 /**
 	 * Instantiates a new smiley click listener.
 	 * 
 	 * @param dialog the smiley dialog
 	 * @param index the index of the smiley
 	 */
 	SmileyClickListener(final SmileyDialog dialog, final int index) { 
   		  this.index = index;
   		 this.dialog = dialog;
   	}
		  private final int index;
	@Override
	public void onClick(View view) {
			// The trailing space separates the smiley from whatever is typed next.
			dialog.editText.append(SmileyDialog.smileys[index] + " ");
			dialog.dismiss();
			// The toast only previews the parsed smiley. If parsing fails, the text is already
			// appended.
			try {
				  Toast.makeText(dialog.messager, new SmileyParser(dialog.messager).replaceSmileys(SmileyDialog.smileys[index]), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
}
