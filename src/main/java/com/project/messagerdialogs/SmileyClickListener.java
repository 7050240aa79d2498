package com.project.messagerdialogs;

import android.view.View;
import android.widget.Toast;

import com.project.util.SmileyParser;

/**
* Appends the clicked smiley to the dialog's edit text and closes the dialog.
*/
class SmileyClickListener implements View.OnClickListener {
	/** The smiley dialog. */
	final SmileyDialog def;
	 /**
 	 * Instantiates a new smiley click listener.
 	 * 
 	 * @param SmileyDialog the smiley dialog
 	 * @param index the index of the smiley
 	 */
 	SmileyClickListener(final SmileyDialog SmileyDialog, final int index) { 
   		  this.index = index;
   		 this.def = SmileyDialog;
   	}
		  private final int index;
	@Override
	public void onClick(View view) {
			// The trailing space separates the smiley from whatever is typed next.
			def.editText.append(SmileyDialog.smileys[index] + " ");
			def.dismiss();
			// The toast only previews the parsed smiley. If parsing fails, the text is already
			// appended.
			try {
				  Toast.makeText(def.messager, new SmileyParser(def.messager).replaceSmileys(SmileyDialog.smileys[index]), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
}
