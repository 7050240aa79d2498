package com.project.contactlistdialogs;

import android.app.Activity;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class DialCodeDialog extends AppDialog {
	public DialCodeDialog(final Activity activity) {
		// After the base constructor the keyboard is forced open, and SHOW_FORCED keeps it open
		// until it is closed explicitly, which is why both button listeners hide it.
		super(activity);
		((InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		this.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set_Your_Dial_Code));
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		this.setView(input);
		// Shows the int stored under "code", and 123 appears when no code has been saved yet.
		this.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Current_Code)+": "+Integer.toString(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("code",123)));
		this.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Save), new DialCodeSaveListener(this, activity, input));
		this.setNegativeButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Cancel), new DialCodeCancelListener(this, activity, input));
	}
	
	/**
	 * True only when Integer.parseInt accepts s and it starts with a digit. An empty string, letters,
	 * a leading sign, or digits beyond the int range such as "99999999999" give false.
	 */
	boolean isNumeric(String s) {
		boolean numeric = false;
		try {
			Integer.parseInt(s);
			// This line runs only after parseInt succeeded, so s has at least one character and
			// charAt(0) cannot fail.
			numeric = Character.isDigit(s.charAt(0));
		} catch (NumberFormatException nfe) { }
		return numeric;
	}
}
