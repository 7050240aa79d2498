package com.project.memoryerrorthree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity class which handles the custom contact settings
 */
public class ContactSettings extends BaseActivity
{
	// Declare the map to store certain details about the contact row
	Map contactDetails;
	
	/**
	 * Package-private, reachable from the click listeners that receive this activity in onCreate.
	 * Both are assigned in onCreate.
	 */
	TextView starText, starEnabledText;
	
	/**
	 * Starts empty. The stored signature is shown only as the hint.
	 */
	EditText signatureText;
	
	/**
	 * starView's background reflects the stored starcolor. starEnabledCheck shows green when the
	 * star option is enabled and red when it is disabled.
	 */
	ImageView starView, starEnabledCheck;
	
	// Declare the star check views
	ImageView soundCheck, vibrationCheck;
	
	// Declare the star settings text views
	TextView vibrationText, soundText;
	
	// Declare a activity context variable
	Activity activity;
	
	/**
	 * Taken from the "contactId" intent extra and 0 when absent. onBackPressed writes it back to
	 * the "contactId" preference.
	 */
	int contactId;
	
	/**
	 * Registered on the contacts URI in onStart and unregistered in onStop. A new instance is
	 * created on every start.
	 */
	private ContactSettingsObserver contactObserver;
	
	/**
	 * Resolves the file path of the photo in case it is found to contain an unknown directly name
	 * @param photoPath - the photo path of the contact
	 * @return the path of the photo inside the app's files directory
	 */
	private String resolveFilePath(String photoPath)
	{
		// Declare a string variable to save the path to the bitmap
		String bitMapPath = null;
		
		// If the photo path contains a front slash which would indicate a file name
		if(photoPath != null && photoPath.contains("/"))
		{
			// Split the photo path at every single forward-slash so as to find the filename
			String[] photoPathParts = photoPath.split("/");
			
			// Now combine the the app's home directory
			bitMapPath = activity.getFilesDir() + "/" + photoPathParts[photoPathParts.length - 1];
		}		
		// Otherwise the path name is just in the application's directory, and can be loaded normally
		else
		{
			// Now combine the the app's home directory
			bitMapPath = activity.getFilesDir() + "/" + photoPath;
		}
		
		// Return the bitmap file
		return bitMapPath;
	}
	
	/**
	 * Uses the same CLBG meanings as Client.processBackground: 2 is the custom file, 1 is black
	 * and 0 is white. Any other value leaves the ScrollView background as the layout set it. The
	 * file path must match the crop save path used in Client.
	 */
	private void applyBackground()
	{
		// Initialize the Background ScrollView
		ScrollView settingsView = (ScrollView) findViewById(R.id.contactsettings);
		
		// If the background is custom 
		if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 2)
		{
			// Initialize the background
			File file = new File(activity.getFilesDir() + "/contact_list_background.jpg");
								
			// If the given custom background image does exist
			if(file.exists())
			{
				// Instead construct a new BitmapDrawable using the given picture
				BitmapDrawable wallpaper = new BitmapDrawable(activity.getFilesDir() + "/contact_list_background.jpg");
										
				// Set the background
				settingsView.setBackgroundDrawable(wallpaper);
			}
			// Otherwise 
			else
			{
				// Make a toast warning that that background is not available
				Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.background_not_available), Toast.LENGTH_SHORT).show();
					
				// Instead make the background white
				settingsView.setBackgroundColor(Color.WHITE);
			}
		}
		// Otherwise, if it's black
		else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 1)
		{
			// Make the background black
			settingsView.setBackgroundColor(Color.BLACK);
		}
		// Otherwise, if it's white
		else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("CLBG", 0) == 0)
		{
			// Make the background white
			settingsView.setBackgroundColor(Color.WHITE);
		}
		
		// Return back to the top-level function
		return;
	}
	
	// Load the contact data given the contact
	void loadContact(int contactId)
	{
		// Query all the contacts from the database for a match
		Cursor contactCursor = getContentResolver().query(ContactsUris.contactsContentUri, null, "ContactId='" + contactId + "'", null, null);
		
		//Try to move to the first position
		if(contactCursor != null && contactCursor.moveToFirst())
		{
			// Get the signature text for the contact
			contactDetails.put("signature", contactCursor.getString(contactCursor.getColumnIndex("SignatureText")));
			
			// Get the cellphone # for the contact
			contactDetails.put("cellphone", contactCursor.getString(contactCursor.getColumnIndex("Cellphone")));
			
			// Get the other phone number data for the contact
			contactDetails.put("otherphone", contactCursor.getString(contactCursor.getColumnIndex("OtherPhone")));
			
			// Get the address data for the contact
			contactDetails.put("address", contactCursor.getString(contactCursor.getColumnIndex("Address")));
			
			// Put the city data for the contact
			contactDetails.put("city", contactCursor.getString(contactCursor.getColumnIndex("City")));
			
			// Put the state data for the contact
			contactDetails.put("state", contactCursor.getString(contactCursor.getColumnIndex("State")));
			
			// Put the zip data for the contact
			contactDetails.put("zip", contactCursor.getString(contactCursor.getColumnIndex("Zip")));
			
			// Put the birthday data for the contact
			contactDetails.put("birthday", contactCursor.getString(contactCursor.getColumnIndex("Birthday")));
			
			// Put the email data for the contact
			contactDetails.put("email", contactCursor.getString(contactCursor.getColumnIndex("Email")));
			
			// Put the name text for the contact
			contactDetails.put("name", contactCursor.getString(contactCursor.getColumnIndex("Name")));
			
			// Put the signature text for the contact
			contactDetails.put("signature", contactCursor.getString(contactCursor.getColumnIndex("SignatureText")));
			
			// Put the starcolor for the contact
			contactDetails.put("starcolor", contactCursor.getString(contactCursor.getColumnIndex("StarColor")));
			
			// Put the vibration setting for the contact
			contactDetails.put("vibration", contactCursor.getInt(contactCursor.getColumnIndex("VibrationSetting")));
			
			// Put the sound setting for the contact
			contactDetails.put("sound", contactCursor.getInt(contactCursor.getColumnIndex("SoundSetting")));
			
			// Put the path of the photo for the contact
			contactDetails.put("photopath", contactCursor.getString(contactCursor.getColumnIndex("PhotoPath")));
		}
		
		//If the contact cursor isn't null and is open still
		if(contactCursor != null && contactCursor.isClosed() == false)
		{
			//Close it
			contactCursor.close();
		}
		
		// Return back to the top-level function
		return;
	}

	/**
	 * Package-private helper that takes the context separately, so callers holding any context can
	 * show the toast.
	 */
	void showToast(CharSequence message, Context context)
	{
		// Show the message as a short toast
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				
		// Return back to the top-level function
		return;
	}
	
	/**
	 * When the back key is pressed, then just shift to the main screen
	 */
	@Override
	public void onBackPressed()
	{
		// Close the activity
		this.finish();
		
		// If the no animation setting was set
		if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions", 1) == 0)
		{
			//Override the transition to have no animation
			overridePendingTransition(0,0);
		}
		// Otherwise if the right slide animation was set
		else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions", 1) == 1)
		{
			// Override the transition to have right slide in animation
			overridePendingTransition(R.anim.right_in,R.anim.right_out);
		}
		// Otherwise, if the flip animation was set
		else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions", 1) == 2)
		{
			// Load the flip transition between two activities
			overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
		}
		// Otherwise, if the horizontal flip animation was set
		else if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions", 1) == 3)
		{
			// Load the horizontal flip transition between two activities
			activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
		}
		
		// Maximum number of attempts
		int count = 0;

		// Whether the preference was saved
		boolean success = false;

		// Try to save the contact Id
		while(!success && count < 5)
		{
			//Get the editor
			SharedPreferences.Editor prefsEditor = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.edit();
			
			// Save the contact Id
			prefsEditor.putInt("contactId", contactId);

			// Up to 5 commit attempts, each with a new editor. The activity has already been asked
			// to finish, but that only takes effect after this method returns, so the write
			// completes first. The "transitions" value defaults to 1, a right slide. Values
			// outside 0–3 keep the system animation.
			success = prefsEditor.commit();
			count++;
		}
		
		return;
	}
	
	/**
	 * Called when the activity is first created to load the correct text and data
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must come before setContentView, or the platform throws. Both calls
		// sit outside the try, so a failure there propagates instead of finishing with the popup.
		super.onCreate(savedInstanceState);

		//Request a no title screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Set the view
		setContentView(R.layout.contactsettings);
		
		// Try to do the work inside the function
		try 
		{
			// Assign the activity to the reference variable
			activity = this;
			
			// Initialize the map
			contactDetails = new HashMap();
			
			//Get the intent
			Intent contactIntent = getIntent();
			
			// Get the contact Id, 0 by default
			contactId = contactIntent.getIntExtra("contactId", 0);
			
			// Load the contact given the contact Id, note that if the contact isn't known, then nothing will be loaded
			loadContact(contactId);
			
			// Declare references to the view objects in the XML Layout file for modification
			TextView nameText = (TextView) findViewById(R.id.nameText);
			
			// Make the name text message for this contact
			String nameOrNumberMessage = "Name: " + contactDetails.get("name");
			
			// Apply the name message
			nameText.setText(nameOrNumberMessage);
			
			// Declare references to the view objects in the XML Layout file for modification
			TextView telephoneText = (TextView) findViewById(R.id.telephoneText);
			
			// Make the telephone text for the contact's telephone number
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Cellphone) + ": " + contactDetails.get("cellphone") + "\nSMS and Call Filtering";
			
			// Apply the telephone text
			telephoneText.setText(nameOrNumberMessage);
			
			// Declare references to the view objects in the XML Layout file for modification
			TextView telephone2Text = (TextView) findViewById(R.id.telephoneText2);
			
			// Make the text for Telephone 2
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Other_Tel) + ": " + contactDetails.get("otherphone") + "\nOnly Call Filtering!";
			
			// Apply the telephone text view for the 2nd telephone
			telephone2Text.setText(nameOrNumberMessage);
			
			// Declare the address text view for modification
			TextView addressText = (TextView) findViewById(R.id.contactAddressText);
			
			// Now apply the address text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Address) + ": " + contactDetails.get("address");
			
			// Apply the text for the address text view
			addressText.setText(nameOrNumberMessage);
			
			// Declare the city text view for modification
			TextView cityText = (TextView) findViewById(R.id.contactCityText);
			
			// Now apply the city text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.City) + ": " + contactDetails.get("city");
			
			// Apply the text for the city text view
			cityText.setText(nameOrNumberMessage);
			
			// Declare the state text view for modification
			TextView stateText = (TextView) findViewById(R.id.contactStateText);
			
			// Now apply the state text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.State) + ": " + contactDetails.get("state");
			
			// Apply the text for the state text view
			stateText.setText(nameOrNumberMessage);
			
			// Declare the zip text view for modification
			TextView zipText = (TextView) findViewById(R.id.contactZipText);
			
			// Now apply the zip text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Zip) + ": " + contactDetails.get("zip");
			
			// Apply the text for the zip text view
			zipText.setText(nameOrNumberMessage);
			
			// Declare the signature text view for modification
			signatureText = (EditText) findViewById(R.id.signatureText);
			// The color is forced to black regardless of theme. The hint set below holds the
			// current signature.
			signatureText.setTextColor(Color.BLACK);
			
			// Set the hint for the text
			signatureText.setHint((CharSequence)contactDetails.get("signature"));
			
			// Declare the email text view for modification
			TextView emailText = (TextView) findViewById(R.id.emailText);
			
			// Now change the email text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Email) + ": " + contactDetails.get("email");
			
			// Apply the text for the email text view
			emailText.setText(nameOrNumberMessage);
			
			// Declare the birthday text view for modification
			TextView birthdayText = (TextView) findViewById(R.id.birthdayText);
			
			// Now change the birthday text
			nameOrNumberMessage = ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Birthday) + ": " + contactDetails.get("birthday");
			
			// Apply the text for the birthday text view
			birthdayText.setText(nameOrNumberMessage);
			
			// Get the reference for the star
			starView = (ImageView) findViewById(R.id.star);
			
			// Set a new OnClickListener for the starview
			starView.setOnClickListener(new StarColorClickListener(this));
			
			//  Get a reference to the check that enables/disables the star option
			starEnabledCheck = (ImageView) findViewById(R.id.starEnabledCheck);
			
			// Next set a new onClickListener for the star enabled check
			starEnabledCheck.setOnClickListener(new StarToggleClickListener(this));
			
			// Get the reference for the vibration check
			vibrationCheck = (ImageView) findViewById(R.id.vibrationCheck);
			
			// Set a new listener for the vibration check
			vibrationCheck.setOnClickListener(new VibrationClickListener(this));
			
			// Get the reference for the sound check
			soundCheck = (ImageView) findViewById(R.id.soundCheck);
			
			// Set a new listener for the sound check
			soundCheck.setOnClickListener(new SoundToggleClickListener(this));
			
			// Declare references to the view objects in the XML Layout file for modification
			Button nameButton = (Button) findViewById(R.id.nameButton);
			
			// Add the new onclick listener for the ADD button by the name entry
			nameButton.setOnClickListener(new NameFieldClickListener(this));
			
			// Get the Telephone 1 entry
			Button cellphone = (Button) findViewById(R.id.telephoneButton);
			
			// Add the new onclick listener for the Telephone 1 entry
			cellphone.setOnClickListener(new CellphoneClickListener(this));
			
			// Get the other phone + entry
			Button cellphone2 = (Button) findViewById(R.id.telephoneButton2);
			
			// Add the new onclick listener for the other phone entry
			cellphone2.setOnClickListener(new OtherPhoneClickListener(this));
			
			// Get the address entry
			Button address = (Button) findViewById(R.id.addressButton);
			
			// Add the new onclick listener for the address entry
			address.setOnClickListener(new AddressFieldClickListener(this));
			
			// Now get the email button
			Button emailButton = (Button) findViewById(R.id.emailButton);
			
			// Add the new onclick listener for the email entry
			emailButton.setOnClickListener(new EmailFieldClickListener(this));
			
			// Now get the birthday button
			Button birthdayButton = (Button) findViewById(R.id.birthdayButton);
			
			// Add the new onclick listener for the birthday entry
			birthdayButton.setOnClickListener(new BirthdayFieldClickListener(this));
			
			// Get the signature text button
			Button signatureTextButton = (Button) findViewById(R.id.signatureTextButton);
			
			// Set a new onclick listener for the button
			signatureTextButton.setOnClickListener(new SignatureSaveClickListener(this));
			
			// Set the correct text for the signature button
			signatureTextButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			
			// Get the save settings button
			Button saveSettings = (Button) findViewById(R.id.saveSettings);
			
			// Set a new onclick listener for the button
			saveSettings.setOnClickListener(new SaveSettingsClickListener(this));
			
			// Export Contact button
			Button exportButton = (Button) findViewById(R.id.exportContact);
			
			// Set a new onclick listener for the button
			exportButton.setOnClickListener(new ExportContactClickListener(this));
			
			// Set the correct text for all of the buttons
			nameButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			// Every edit button gets the same "Set" label, looked up once per button.
			cellphone.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			cellphone2.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			address.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			emailButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			birthdayButton.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Set));
			
			// Declare references to the star color text view
			starText = (TextView) findViewById(R.id.starText);
			
			// Recognised values are red, green, white and gold. Any other string leaves the star
			// text and image from the layout. If no row matched contactId, "starcolor" is absent
			// and this call throws NullPointerException, which the catch turns into finish() plus
			// the exception popup. The later (Integer) casts of "vibration" and "sound" behave the
			// same way.
			if(contactDetails.get("starcolor").equals("red"))
			{
				starText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Star_Color_Red));
				
				// Make the star selected
				starView.setBackgroundResource(R.drawable.btn_star_big_on_red);
			}
			else if(contactDetails.get("starcolor").equals("green"))
			{
				starText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Star_Color_Blue));
				
				// Make the star selected
				starView.setBackgroundResource(R.drawable.btn_star_big_on_blue);
			}
			else if(contactDetails.get("starcolor").equals("white"))
			{
				starText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Star_Color_White));
				
				// Make the star selected
				starView.setBackgroundResource(R.drawable.btn_star_big_on_white);
			}
			else if(contactDetails.get("starcolor").equals("gold"))
			{
				starText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Star_Color_Gold));
				
				// Make the star selected
				starView.setBackgroundResource(R.drawable.btn_star_big_on_gold);
			}
			
			// Declare reference to the star enabled text view
			starEnabledText = (TextView) findViewById(R.id.starEnabledText);
			
			// If the star enabled preference was set to true
			if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("star_enabled", true))
			{
				// Set the text view text
				starEnabledText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.star_enabled));
				
				// Make the check mark green
				starEnabledCheck.setBackgroundResource(R.drawable.green);
				
				// Get the star layout
				TableRow starLayout = (TableRow) findViewById(R.id.star_row);
				
				// Make it visible
				starLayout.setVisibility(View.VISIBLE);
			}
			// Otherwise
			else
			{
				// Set the text view text
				starEnabledText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.star_disabled));
				
				// Make the check mark red
				starEnabledCheck.setBackgroundResource(R.drawable.red);
				
				// Get the star layout
				TableRow starLayout = (TableRow) findViewById(R.id.star_row);
				
				// Make it disappear
				starLayout.setVisibility(View.GONE);
			}
			
			// Get a reference to the vibration text view
			vibrationText = (TextView) findViewById(R.id.vibrationText);
			
			// Now determine whether the vibration is on or off
			// If the vibration is turned off
			if((Integer) contactDetails.get("vibration") == 0)
			{
				// Get the vibration text
				vibrationText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Notification_Vibration_Off));
				
				// Set the drawable for enabling the action to be red
				vibrationCheck.setBackgroundResource(R.drawable.red);
			}
			// Otherwise, if the vibration is turned on
			else
			{
				// Get the vibration text
				vibrationText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Notification_Vibration_On));
				
				// Set the drawable for enabling the action to be green
				vibrationCheck.setBackgroundResource(R.drawable.green);
			}
			
			// Get a reference to the sound text view
			soundText = (TextView) findViewById(R.id.soundText);
			
			// Now determine whether the sound is on or off
			// If the sound is turned off
			if((Integer) contactDetails.get("sound") == 0)
			{
				// Get the sound text
				soundText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Notification_Sound_Off));
				
				// Set the drawable for enabling the action to be red
				soundCheck.setBackgroundResource(R.drawable.red);
			}
			// Otherwise, if the sound is turned on
			else
			{
				// Get the sound text
				soundText.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Notification_Sound_On));
				
				// Set the drawable for enabling the action to be green
				soundCheck.setBackgroundResource(R.drawable.green);
			}
		}
		// If an exception occurs
		catch(Exception e)
		{
			// Close the activity
			this.finish();
			
			// Call the exception popup from the Main.java class
			Main.exceptionPopup(activity, e);
		}
		
		// Return back to the top-level function
		return;
	}	
	
	/**
	 * Override the native onStart function
	 */
	@Override
	public void onStart()
	{
		// Call the super initially 
		super.onStart();
		
		// The background is reapplied on every start, so a background changed elsewhere while this
		// activity was stopped is picked up. Failures are only logged and the activity stays open.
		// If applyBackground throws, the observer is not registered for this start.
		try
		{
			// Attempt to apply the proper background
			this.applyBackground();
			
			// Initialize the content observer
			contactObserver = new ContactSettingsObserver(this, new Handler());
			
			// DEBUG
			Log.d("Filter Service", "MMS observer null, initializing...");
			
			// Observe the content provider for any changes
			getContentResolver().registerContentObserver(ContactsUris.contactsContentUri, true, contactObserver);
		}
		// If an exception occurs
		catch(Exception e)
		{
			// Print out if any errors occur
			e.printStackTrace();
		}
	}
	
	/**
	 * Called when the activity is stopped to free up memory resources
	 */
	@Override
	public void onStop()
	{
		// activity is assigned at the start of onCreate's try block. This guard only skips cleanup
		// when onCreate failed before that point. Clearing the window background releases its
		// drawable while the activity is stopped.
		super.onStop();
		
		// Make sure that the activity isn't null
		if(activity != null)
		{
			// If the observer was registered
			if(contactObserver != null)
			{
				// Unregister the content observer
				getContentResolver().unregisterContentObserver(contactObserver);
			}
			
			// Get the window
			Window window = this.getWindow();
			
			// If the window isn't null
			if(window != null)
			{
				// Set the background to null
				window.setBackgroundDrawable(null);
			}
		}
	}
}
