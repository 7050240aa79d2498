/*
 * Shows a title-less dialog that lays out the fixed smiley codes as clickable text views in three
 * table rows, plus a close button. Each view gets a SmileyClickListener holding its index into
 * smileys; the listener appends that code to editText and dismisses. SmileyCloseListener only
 * dismisses.
 */
package com.project.messagerdialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;
import com.project.util.SmileyParser;

/**
* Smiley dialog.
*/
public class SmileyDialog extends Dialog {
	Messager messager;
	/**
	 * Each SmileyClickListener's index points into this array, and the order sets which row each
	 * code lands in.
	 */
	final static CharSequence[] smileys = { ":-)", ";-)", ":-(", "B-)", ":-*", ":-P",  ":O",
		 "O:-)", ":-[", ":-$", ":-!", ":-D", "o_O", ":-X"
			};
	EditText editText;
	/**
	* Instantiates a new smiley dialog.
	* 
	* @param messager the messager
	* @param editText the edit text
	*/
	public SmileyDialog(final Messager messager,final EditText editText) {
		super(messager);
		this.messager = messager;
		this.editText = editText;
		} 
	/** Fills the SmileyDialog with the smileys and the close button. */
	@Override
	public void onCreate(Bundle icicle) {
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smiley);
		  
		  try {
			  for (int i = 0 ; i < smileys.length ; i++) {
				  TextView smileyView = new TextView(messager);
				  smileyView.setPadding(10, 10, 25, 10);
				  try { 
	 			  // If conversion throws, the view is left without text and the loop carries on
	 			  // with the next smiley.
	 			  smileyView.setText(new SmileyParser(messager).replaceSmileys(smileys[i]));
	 			  } catch (Exception e) { 
	 	 		     e.printStackTrace(); 
	 	 		  } 
				  smileyView.setOnClickListener(new SmileyClickListener(this,i));
				  // With 14 codes, indices 0–4 go to the first row, 5–9 to the second and 10–13
				  // (four views) to the third.
				  if (i < 5) {
					  ((TableRow)this.findViewById(R.id.smileytablerow1)).addView(smileyView);
				  } else if (i < 10) {
				((TableRow)this.findViewById(R.id.smileytablerow2)).addView(smileyView);
				  } else {
					  ((TableRow)this.findViewById(R.id.smileytablerow3)).addView(smileyView);
				  }
			  }
		 Button closeButton = (Button)this.findViewById(R.id.smileyviewclosebutton);
		 closeButton.setOnClickListener(new SmileyCloseListener(this));
		  } catch(Exception e) {
		    	Messager.reportError(messager, e);
		    }
	  }
}
