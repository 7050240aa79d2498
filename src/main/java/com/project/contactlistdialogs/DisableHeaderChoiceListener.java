package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

/*
 * DisableHeaderChoiceListener class
 */
class DisableHeaderChoiceListener implements android.content.DialogInterface.OnClickListener {

	/*
	 * The list items char sequence
	 */
	private final CharSequence[] items;
	
	/*
	 * Create a private reference to the activity
	 */
	private final Activity activity;
	
	/*
	 *  Create a package level reference to the parent class
	 */
	final DisableHeaderDialog dialog;
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// No turns the header back on: it stores false and shows the gradienttop view again.
		if(items[which].equals(ResourcesCache.getInstance(
				activity.getApplicationContext()).resources.getString(R.string.No))){			
			
			// The dialog closes before the preference is written.
			dialog.dismiss();
			
			final SharedPreferences preferences = PreferencesCache.getInstance(
					activity.getApplicationContext()).preferences;
			
			// The commit is tried at most five times. If all five fail, the view below still
			// changes, so the screen and the stored value can disagree.
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				// A fresh editor is taken on each attempt.
				final SharedPreferences.Editor editor = preferences.edit();
				
				editor.putBoolean("disable_header", false);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)		

			// The activity's layout must contain R.id.gradienttop, or setVisibility below is
			// called on null.
			final LinearLayout gradientheader = (LinearLayout)activity.findViewById(R.id.gradienttop);

			gradientheader.setVisibility(View.VISIBLE);			

		} // end if
		
		// Yes hides the header: it stores true and sets the view to GONE, so it takes no layout
		// space.
		if(items[which].equals(ResourcesCache.getInstance(
				activity.getApplicationContext()).resources.getString(R.string.Yes))){	
			
			// The dialog closes before the write, as in the No branch.
			dialog.dismiss();
		
			final SharedPreferences preferences = PreferencesCache.getInstance(
					activity.getApplicationContext()).preferences;
			
			// Same five-attempt limit as above. The header is hidden even if no commit succeeds.
			int counter = 0;
			
			boolean result = false;
			
			/*
			 * Try the commit a maximum of five times to make sure it goes through 
			 */
			while(!result && counter < 5){
			
				final SharedPreferences.Editor editor = preferences.edit();
				
				editor.putBoolean("disable_header", true);
				
				result = editor.commit();
				
				counter++;
				
			} // end while(!result)				
			
			final LinearLayout gradientheader = (LinearLayout)activity.findViewById(R.id.gradienttop);

			gradientheader.setVisibility(View.GONE);			

		} // end if
		
	} // end onClick method
	
	/*
	 * Constructor 
	 */
	DisableHeaderChoiceListener(DisableHeaderDialog dialog, final CharSequence[] items, Activity activity){		
		// items must be the same array given to setSingleChoiceItems, because onClick indexes it
		// by which.
		this.dialog = dialog;
		this.items = items;
		this.activity = activity;
	}
	
} // end DisableHeaderChoiceListener class
