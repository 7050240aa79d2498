/*
 * Shows a translucent pop-up with three choices for adding a contact: create a custom one, import
 * one, or cancel. It is built from a Fragment and keeps both the fragment and its activity,
 * because the import choice starts the contact picker through the fragment.
 * CustomOrImportItemClickListener handles clicks and calls createNewContact, which inserts a blank
 * row through the contacts content provider and returns its ContactId. When the "transitions"
 * preference is nonzero, the layout slides down in on creation and back up on back press or
 * cancel, and DismissCustomOrImportListener dismisses it at the end.
 */
package com.project.contactlistdialogs;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Main;
import com.project.memoryerrorthree.R;

public class CustomOrImportDialog extends Dialog
{
	private ListView list;
	private TextView title;
	FragmentActivity activity;
	Fragment fragment;

	public CustomOrImportDialog(Fragment f) 
	{
		// f must already be attached to an activity, since both the super call and the preference
		// reads go through f.getActivity().
		super(f.getActivity(), android.R.style.Theme_Translucent);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.customorimport);
		
		this.fragment = f;
		this.activity = fragment.getActivity();
		this.list = (ListView) this.findViewById(R.id.custom_or_import_list);
		
		this.styleHeader();
		// The label order fixes the positions the click listener checks: 0 custom, 1 import, 2
		// cancel.
		String[] CONTENTS = this.getLabels();
		TextItemAdapter arrayAdapter = new TextItemAdapter(this, activity, android.R.layout.simple_list_item_1, CONTENTS);
		this.list.setAdapter(arrayAdapter);
		
		this.list.setOnItemClickListener(new CustomOrImportItemClickListener(this));
		
        if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions",1) != 0)
        {
        	LinearLayout layout = (LinearLayout) this.findViewById(R.id.customorimport);
        	layout.startAnimation(this.slideInAnimation());
        }
	}

	private String[] getLabels() 
	{
		return new String[]{ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.custom_contact)
				, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.import_contact)
				, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.cancel_new_contact)};
	}

	private void styleHeader() 
	{
		this.title = (TextView) this.findViewById(R.id.custom_or_import_title);
		
		// Unlike the contact menu, disabling the header here clears the text as well as the
		// background.
		boolean disableHeader = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getBoolean("disable_header",false);
		
		if(disableHeader == true)
		{
			this.title.setBackgroundResource(0);
			this.title.setText("");
		}
		else	
		{
			// Uses the same theme numbers as the contact menu, but with the inverted drawables for
			// 0 to 4; theme 5 shares header_background. There is no try block here, so a missing
			// bbb.ttf asset makes Typeface.createFromAsset throw out of the constructor.
			int headerTheme = PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("header_theme", 5);
			
			if(headerTheme == 0)
				this.title.setBackgroundResource(R.drawable.popup_header_inverted);
			else if(headerTheme == 1)
			{
				this.title.setBackgroundResource(R.drawable.fire_inverted);
				this.title.setPadding(0,0,0,0);
				this.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
			else if(headerTheme == 2)
				this.title.setBackgroundResource(R.drawable.firenice_inverted);
			else if(headerTheme == 3)
				this.title.setBackgroundResource(R.drawable.popup_header2_inverted);
			else if(headerTheme == 4)
				this.title.setBackgroundResource(R.drawable.popup_header_blue_inverted);
			else if(headerTheme == 5)
			{
				this.title.setBackgroundResource(R.drawable.header_background);
				this.title.setPadding(0,0,0,0);
				this.title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
				
			this.title.setTextColor(Color.WHITE);
			this.title.setShadowLayer(2, 1, 1, Color.BLACK);
			this.title.setTextSize(24);
			this.title.setTypeface(Typeface.createFromAsset(activity.getAssets(), "bbb.ttf")); 
			this.title.setText(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.New_Contact));
		}
	}
   	/*THIS ALLOCATES A NEW ROW IN THE DATABASE AND RETURNS ITS CONTACT ID, OR -1*/
	public int createNewContact(FragmentActivity activity) 
	{
		//CREATE A BLANK CONTACT
		int CONTACT_ID = -1;
		// Every column gets a fixed default; PhotoPath is replaced once the new row's id is known.
		String CONTACT_NAME = "New Contact";
		String CONTACT_PHONE = "";
		String OTHER_PHONE = "";
		String CONTACT_ADDRESS = "";
		String CONTACT_CITY = "";
		String CONTACT_STATE = "";
		String CONTACT_ZIP = "";
		String CONTACT_EMAIL = "";
		String CONTACT_BIRTHDAY = "";
		int VIBRATION_SETTING = 1;
		int SOUND_SETTING = 1;
		String STAR_COLOR = "red";
		String SIGNATURE_TEXT = "";
		String PHOTOPATH = "";
		int NEW_MESSAGE = 0;
		int NEW_CALL = 0;
		String DRAFT = "";
		int Background = 1;
		String BackgroundSDFilepath = "";
		int Theme = 5;
		int Iphone_Colors = 0;
		int Font = 0;
		int FontSize = 16;
		int SentReports = 1;
		int DeliveryReports = 0;
		int FullWidth = 0;
		int KeyboardStyle = 0;
		int HourFormat = 0;
		try
		{
			ContentValues cv = new ContentValues();
			// Position is the row count before the insert, so with 3 existing contacts the new row
			// gets Position 3.
			Cursor countcursor = activity.getContentResolver().query(ContactsUris.contactsContentUri, null, null, null, null);
			int POSITION = countcursor.getCount();
			cv.put("Position", POSITION);
			Log.d("POSITION", Integer.toString(POSITION));
			countcursor.close();
			cv.put("Name", CONTACT_NAME);
			cv.put("Cellphone", CONTACT_PHONE);
			cv.put("OtherPhone", OTHER_PHONE);
			cv.put("Address", CONTACT_ADDRESS);
			cv.put("City", CONTACT_CITY);
			cv.put("State", CONTACT_STATE);
			cv.put("Zip", CONTACT_ZIP);
			cv.put("Email", CONTACT_EMAIL);
			cv.put("Birthday", CONTACT_BIRTHDAY);
			cv.put("VibrationSetting", VIBRATION_SETTING);
			cv.put("SoundSetting", SOUND_SETTING);
			cv.put("StarColor", STAR_COLOR);
			cv.put("SignatureText", SIGNATURE_TEXT);
			cv.put("PhotoPath", PHOTOPATH);
			cv.put("NewMessage", NEW_MESSAGE);
			cv.put("NewCall", NEW_CALL);
			cv.put("DraftMessage", DRAFT);
			
			cv.put("Background", Background);
			cv.put("BackgroundSDFilepath", BackgroundSDFilepath);
			cv.put("Theme", Theme);
			cv.put("Iphone_Colors", Iphone_Colors);
			cv.put("Font", Font);
			cv.put("FontSize", FontSize);
			
			cv.put("SentReports", SentReports);
			cv.put("DeliveryReports", DeliveryReports);
			cv.put("FullWidth", FullWidth);
			cv.put("KeyboardStyle", KeyboardStyle);
			cv.put("HourFormat", HourFormat);
			
			activity.getContentResolver().insert(ContactsUris.contactsContentUri, cv);
			// Reads the new id back as the highest ContactId by sorting descending and taking the
			// first row. This relies on ids growing with each insert and on no other insert
			// landing in between.
			Cursor row = activity.getContentResolver().query(ContactsUris.contactsContentUri, null, null, null, "ContactId"+" desc");
			if(row.moveToFirst()) 
			{
				CONTACT_ID = row.getInt(row.getColumnIndex("ContactId"));
				Log.d("CONTACT_ID", Integer.toString(CONTACT_ID));
				cv.clear();
				// With the id known, PhotoPath becomes "thumbnail" plus the id, for example
				// "thumbnail42", and is written back to that row.
				PHOTOPATH = "thumbnail"+CONTACT_ID;
				cv.put("PhotoPath", PHOTOPATH);
				activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId" + "='"+ CONTACT_ID + "'", null);
			}
			else 
			{
				// An empty result after the insert leaves -1, which the callers still store and
				// pass on.
				CONTACT_ID = -1;
			}
			row.close();
		}
		catch(Exception e)
		{
			// On any failure the activity is finished and the exception popup shown; the method
			// then returns the id as it stood, which is -1 if the failure came before the
			// read-back.
			activity.finish();
			Main.exceptionPopup(activity, e);
		}
		return CONTACT_ID;
	}
	
    Animation slideInAnimation()
    {
		// Starts one own height above its place and moves down to rest over 400 ms at constant
		// speed.
		Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideIn.setDuration(400);
		slideIn.setInterpolator(new LinearInterpolator());
		return slideIn;
    }

   	
   	/**
   	 * Moves up by one own height; the dialog stays open until DismissCustomOrImportListener
   	 * dismisses it at the animation's end.
   	 */
   	Animation slideOutAnimation(final CustomOrImportDialog customOrImportDialog) 
   	{
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		slideOut.setAnimationListener(new DismissCustomOrImportListener(this, customOrImportDialog));
		slideOut.setDuration(400);
		slideOut.setInterpolator(new LinearInterpolator());
		return slideOut;
	}		
   	
   	@Override
   	public void onBackPressed()
   	{		
   		// With transitions on, dismissal waits for the slide-out to finish; with 0 the dialog
   		// closes at once.
   		if(PreferencesCache.getInstance(activity.getApplicationContext()).preferences.getInt("transitions",1) != 0)
   		{
    		LinearLayout layout = (LinearLayout) this.findViewById(R.id.customorimport);
    		layout.startAnimation(this.slideOutAnimation(CustomOrImportDialog.this));
    	}
    	else
    	{			
			if(this!=null && this.isShowing())
			{
				this.dismiss();
			}   
    	}
   	}

}
