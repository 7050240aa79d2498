/*
 * Shows one contact's stored address, city, state and zip in a fading-in dialog without a title
 * bar. onCreate queries the contacts content URI for the row whose ContactId matches the id given
 * to the constructor, and copies each column into a labelled TextView. It then wires the four
 * "Set" buttons and the save button to listener objects that receive this dialog. Any failure
 * during setup shows an error toast and dismisses the dialog, and the cursor is closed on every
 * path. Pressing back dismisses the dialog and shows a "settings saved" toast.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.R;

public class AddressDialog extends Dialog {
    
  /**
   * Host activity, used for the content resolver, the string resources lookup and as the context
   * for toasts.
   */
  Activity activity;

  private Cursor cursor;
  private TextView addressText, cityText, stateText, zipText;
  private Button addressButton, cityButton, stateButton, zipButton;
  /**
   * Row key used in the query's selection clause; it is an int, so only digits (and perhaps a
   * minus sign) reach the SQL text.
   */
  int contactId;
  
  public AddressDialog(Activity context, int contId) {
	  super(context);
	  activity = context;
	  contactId = contId;
  }
  
  /**
   * Fade-in from fully transparent to fully opaque over 250 ms at constant speed, applied to the
   * dialog's scroll view at the end of onCreate.
   */
  Animation createAnimation() {
	    
	  Animation anim = new AlphaAnimation(0.0f, 1.0f); 
	  anim.setDuration(250);
	  anim.setInterpolator(new LinearInterpolator());
	  return anim;
  }
  
  void showMessage(CharSequence message, Context context) {
	  Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onBackPressed() {
	// The dialog is dismissed first, and the toast is then shown on the activity, so the message
	// stays on screen after the dialog is gone.
	dismiss(); 
	showMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Settings_Saved), activity);

  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
	
      super.onCreate(savedInstanceState);
      
      // Android requires window features to be requested before any content is set, so this call
      // must stay ahead of setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.address);
      
      try {
	      
	      // Replaces the handler for the whole process, not only this dialog, so every later
	      // uncaught exception on any thread goes to this handler.
	      Thread.setDefaultUncaughtExceptionHandler(new UncaughtErrorHandler(this));
	          	  
	      setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Address_Settings));
	      
          // The selection is built as text, for example contactId 42 gives ContactId='42'; null
          // projection returns all columns.
          cursor = activity.getContentResolver().query(ContactsUris.contactsContentUri, null, 
        		  "ContactId='" + contactId + "'", null, null);
          // The return value is ignored; with no matching row the getString calls below throw, and
          // the catch block reports the error and dismisses.
          cursor.moveToFirst();
          
          addressText = (TextView) this.findViewById(R.id.addressText);
          // Values longer than 20 characters go on a new line under the label. A 25-character
          // address shows as "Address:\n..." and a 10-character one as "Address: ...". A null
          // column value throws here and ends in the catch block.
          if (cursor.getString(cursor.getColumnIndex("Address")).length() > 20) {
              addressText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Address) + ":\n" +
            		  cursor.getString(cursor.getColumnIndex("Address")));     
          } else {
              addressText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Address) + ": " +
            		  cursor.getString(cursor.getColumnIndex("Address")));
          }
          cityText = (TextView) this.findViewById(R.id.cityText);
          if (cursor.getString(cursor.getColumnIndex("City")).length() > 20) {
              cityText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.City) + ":\n" +
            		  cursor.getString(cursor.getColumnIndex("City")));     
          } else {
              cityText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.City) + ": " +
            		  cursor.getString(cursor.getColumnIndex("City")));
          }
          // State and zip always stay on the same line as their label, with no length check.
          stateText = (TextView) this.findViewById(R.id.stateText);
          stateText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.State) + ": " +
        		  cursor.getString(cursor.getColumnIndex("State")));
          zipText = (TextView) this.findViewById(R.id.zipText);
          zipText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Zip) + ": " +
        		  cursor.getString(cursor.getColumnIndex("Zip"))); 
          	          
          addressButton = (Button) this.findViewById(R.id.addressButton);
          cityButton = (Button) this.findViewById(R.id.cityButton);
          stateButton = (Button) this.findViewById(R.id.stateButton);
          zipButton = (Button) this.findViewById(R.id.zipButton);
          
          // Each listener gets this dialog, so it can reach the dialog's views and fields when
          // clicked.
          addressButton.setOnClickListener(new AddressButtonListener(this));
		  cityButton.setOnClickListener(new CityButtonListener(this));
		  stateButton.setOnClickListener(new StateButtonListener(this));
		  zipButton.setOnClickListener(new ZipButtonListener(this));
		  
          Button save = (Button) this.findViewById(R.id.addressSave);
          save.setOnClickListener(new AddressSaveListener(this));
                   
          // Button captions are set in code from the shared resources cache rather than taken from
          // the layout.
          addressButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
          cityButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
          stateButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
          zipButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
          
          ScrollView sv = (ScrollView) this.findViewById(R.id.addressdialog);
          sv.startAnimation(createAnimation());
      } catch (Exception e) {
    	  // Any exception from the query, a missing view or a null column ends setup here: the
    	  // user sees a generic retry toast and the dialog closes.
    	  Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();	  
    	  this.dismiss();
      } finally {
    	  // The text has already been copied into the views, so the cursor is closed whether setup
    	  // succeeded or failed.
    	  if (cursor != null) cursor.close();
      }
  }
}
