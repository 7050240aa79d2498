/*
 * Checks the typed dial code and saves it to shared preferences as an int under "code". The checks
 * run in order: numeric, no leading zero, then at least three characters. The first failure shows
 * an error MessageDialog and stops, so only input that passes all three is stored. Any exception
 * dismisses the dialog instead.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class DialCodeSaveListener implements DialogInterface.OnClickListener {
	final DialCodeDialog dialog;
	private final Activity activity;
	private final EditText input;
	
	DialCodeSaveListener(DialCodeDialog dialog, Activity activity, EditText input) {
		this.dialog = dialog;
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int arg1) {
		try {
		    ((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
		    String code = input.getText().toString();
		    // Examples: "12a" fails the numeric check, and "0123" passes it but is rejected for
		    // its leading zero, which storing it as an int would drop. "12" is rejected as too
		    // short, while "1234" is accepted because no upper length limit applies short of the
		    // int range.
		    if (!dialog.isNumeric(code)) new MessageDialog(activity,ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.The_Code_Must_Only_Be_Numbers),ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Code_Error)).show();
		    else if (code.charAt(0) == '0') new MessageDialog(activity,ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Your_Code_Cannot_Begin_With_A_Zero),ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Code_Error)).show();
		    else if (code.length() < 3) new MessageDialog(activity,ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Your_Code_Has_To_Be_Three_Digits),ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Code_Error)).show(); 
		    else {
		    	// The toast appears before the write, so it shows even if every commit attempt
		    	// fails.
		    	Toast.makeText(activity,ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.New_Code_Saved)+": "+code,Toast.LENGTH_SHORT).show();
		    	boolean success = false;
		    	int attempts = 0;
		    	// commit is retried with a fresh editor up to five times, and the loop stops at
		    	// the first success; after five failures the code is not stored.
		    	while (success == false && attempts < 5) {
		    		SharedPreferences.Editor editor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
		    		editor.putInt("code", Integer.parseInt(code));
		    		success = editor.commit(); 
		    		++attempts;
		    	}
		    }
		} catch (Exception ex) { dialogInterface.dismiss(); } 
	}
}
