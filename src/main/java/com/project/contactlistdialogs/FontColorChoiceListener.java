/*
 * Handles taps on the three entries of the font color list dialog. Entry 0 opens a color picker
 * seeded with the stored contact-list font color, and entry 1 opens one seeded with the stored
 * new-message color. Entry 2 resets both stored colors to the -100 marker and calls the update
 * callback at once. For the pickers, saving and the callback happen later, in the OK listeners,
 * which reach the activity through this object's dialog field. An exception raised while handling
 * the tap is shown through Main.exceptionPopup rather than leaving onClick.
 */
package com.project.contactlistdialogs;

import afzkl.development.mColorPicker.ColorPickerDialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.project.cache.PreferencesCache;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.UpdateCallback;

/*
 * FontColorChoiceListener class
 */
class FontColorChoiceListener implements android.content.DialogInterface.OnClickListener {
	
	/*
	 * Create a private reference to the callback
	 */
	private final UpdateCallback callback;
	
	/*
	 * Initialize a reference to the outer class
	 */
	final FontColorPickerDialog dialog;
	
	/*
	 * onClick 
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {	
										
		try {
												
			/*
			 * If the regular font color was chosen
			 */
			if(which == 0){				
				
				int color =
						PreferencesCache.getInstance(
								this.dialog.activity.getApplicationContext()).preferences.getInt(
										"custom_contact_list_font_color", -100);
				
				// -100 means no custom color is stored; it is both the getInt default and what
				// entry 2 writes. In that case the seed comes from CLBG: 1 or 2 gives white, 0
				// gives black, and any other value leaves -100 as the seed.
				if(color == -100){			
					
					if(PreferencesCache.getInstance(
							this.dialog.activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 1 ||
							PreferencesCache.getInstance(
									this.dialog.activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 2
					){
					
						color = Color.WHITE;
					
					}					
					
					if(PreferencesCache.getInstance(
							this.dialog.activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 0){
					
						color = Color.BLACK;
					
					}					
					
				}	
				
				final ColorPickerDialog picker = new ColorPickerDialog(this.dialog.activity,
						color);			
								
				picker.setIcon(R.drawable.logo);				
							
				picker.setAlphaSliderVisible(true);		
				
				// The OK listener stores the picker's color under custom_contact_list_font_color
				// and then calls the callback; the cancel listener does nothing.
				picker.setButton("Ok", new FontColorOkListener(this, picker, this.callback));
				picker.setButton2("Cancel", new FontColorCancelListener(this));
				
				picker.show();
				
			} // end if(which == 0)							
			else if(which == 1){				
								
				int color =
						PreferencesCache.getInstance(
								this.dialog.activity.getApplicationContext()).preferences.getInt(
										"custom_contact_list_new_message_color", -100);
				
				// Unlike the font color, this fallback ignores CLBG: with no stored value the seed
				// is always green.
				if(color == -100){
					color = Color.GREEN;
				}	

				final ColorPickerDialog picker = new ColorPickerDialog(this.dialog.activity,
						color);			
								
				picker.setIcon(R.drawable.logo);				
							
				picker.setAlphaSliderVisible(true);
				
				// Same flow as the font color picker, but stored under
				// custom_contact_list_new_message_color.
				picker.setButton("Ok", new NewMessageColorOkListener(this, picker, this.callback));
				picker.setButton2("Cancel", new NewMessageColorCancelListener(this));
				
				picker.show();
				
			} // end if(which == 1)	
			
			/*
			 * If reaches the set default color 
			 */
			else if(which == 2){
				
				int counter = 0;
								
				boolean result = false;
				
				/*
				 * Try the commit a maximum of five times to make sure it goes through 
				 */
				while(!result && counter < 5){
				
					final SharedPreferences.Editor editor =
							PreferencesCache.getInstance(
									this.dialog.activity.getApplicationContext()).preferences.edit();
					
					// Writing -100 to both keys puts them back in the unset state, so the next
					// picker falls back to the CLBG-based or green defaults above.
					editor.putInt("custom_contact_list_font_color", -100);
					editor.putInt("custom_contact_list_new_message_color", -100);
					
					// commit returns false on failure. The loop ends after the first success or
					// after five attempts, and the callback runs in either case.
					result = editor.commit();
					
					counter++;
					
				} // end while(!result)			
				
				/*
				 * Dynamically change the color
				 */				
				callback.onUpdate();
				
			} // end if(which == 2)				
			
			// Runs for every value of which, including one above 2 where nothing else happens; it
			// is skipped if an earlier step throws.
			dialog.dismiss();					
			
		} catch (Exception e) {
			
			Main.exceptionPopup(
					this.dialog.activity, e);			
			
			e.printStackTrace();
			
		} // end try/catch
		
	}
	
	/*
	 * Constructor 
	 */
	FontColorChoiceListener(FontColorPickerDialog dialog, UpdateCallback callback){		
		this.dialog = dialog;	
		this.callback = callback;
	}
	
} // end class
