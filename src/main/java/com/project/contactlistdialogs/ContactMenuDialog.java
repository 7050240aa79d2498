/*
 * Shows a translucent, title-less pop-up menu of six actions for one contact, with the first part
 * of the contact's name as a styled header. The constructor builds the labels from cached string
 * resources and hands the same array to ContactMenuAdapter and to ContactMenuItemClickListener.
 * That listener matches clicks by label position and calls back into deleteContact, choosePhone
 * and showToast. Delete and phone choice each open a second AppDialog, whose buttons go to
 * DeleteContactClickListener, CancelClickListener or PhoneChoiceClickListener. When the
 * "transitions" preference is nonzero, the layout slides up in on creation and slides down out on
 * back press, and DismissContactMenuListener dismisses the dialog once the slide-out ends.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.contactlist.ContactMenuAdapter;
import com.project.memoryerrorthree.R;

/**
 * Pop-up menu of actions for one contact. Its fields are package-visible because the listener
 * classes in this package read activity, contactId, hourFormat, cellphone and otherPhone directly.
 */
public class ContactMenuDialog extends Dialog 
{
	Activity activity;
	int contactId;
	int hourFormat;
	String cellphone, otherPhone;
	private String name;
	
	/**
	 * name must be non-null because it is split below. newCallCount and newMessageCount are only
	 * passed on to ContactMenuAdapter.
	 */
	public ContactMenuDialog(final Activity activity, int contactId, int hourFormat, String cellphone, String otherPhone, String name, int newCallCount, int newMessageCount) 
	{
        // Theme_Translucent lets the activity show around the layout; requestWindowFeature has to
        // run before setContentView, or Android throws.
        super(activity,android.R.style.Theme_Translucent);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.contactmenu);
         
        this.activity = activity;
        this.contactId = contactId;
        this.hourFormat = hourFormat; 
        this.cellphone = cellphone;
        this.otherPhone = otherPhone;
        this.name = name;

        String SEPARATOR = " "; 
        // Splits on single spaces, so "Ann Lee" gives ["Ann", "Lee"] and only "Ann" reaches the
        // header; "" gives [""], a blank header.
        String[] displayNames = name.split(SEPARATOR);
              
        styleHeader(displayNames);
        
		// Order matters: ContactMenuItemClickListener treats indexes 0 to 5 as call, call log,
		// text, mark unread, edit and delete.
		String[] CONTENTS = new String[]{ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Call)
        		,ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Call_Log)
        		,ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Text)
        		,ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.MarkUnread)
        		,ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Edit)
        		,ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Delete)};
		
		ContactMenuAdapter arrayAdapter = new ContactMenuAdapter(this.activity, android.R.layout.simple_list_item_1, CONTENTS, contactId, newCallCount, newMessageCount, this);
		ListView listview = (ListView) this.findViewById(R.id.contact_menu_list);
		listview.setAdapter(arrayAdapter);
		
		// The listener gets this same array instance because it compares the clicked label to its
		// entries by reference.
		listview.setOnItemClickListener(new ContactMenuItemClickListener(this, CONTENTS));
		
        // The default of 1 keeps the slide-in on unless the preference is saved as 0.
        if(PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getInt("transitions",1) != 0)
        {
        	System.gc();
        	LinearLayout layout = (LinearLayout) this.findViewById(R.id.contactmenu);
        	layout.startAnimation(this.slideInAnimation());
        }
	}

	/**
	 * Asks for confirmation unless the "allToVoiceMail" preference is on, in which case only a
	 * toast is shown and nothing else happens. On the positive button, DeleteContactClickListener
	 * passes Id and this dialog's activity to ContactCancelHelper.
	 */
	void deleteContact(final int Id) 
	{
		boolean allow = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getBoolean("allToVoiceMail", false);

		if(allow == false)
		{
			AppDialog adb = new AppDialog(this.activity);
			adb.setTitle(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.are_you_sure_you_want_to_delete_the_contact));
			adb.setPositiveButton(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Delete)
					,new DeleteContactClickListener(this, Id));
			adb.setNegativeButton(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Cancel)
					,new CancelClickListener(this));
			adb.show();
		}
		else 
			this.showToast(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Disable_Send_To_Voicemail_First));
	}
	
	/**
	 * Offers a two-entry list, cellphone first and other phone second. PhoneChoiceClickListener
	 * identifies the choice by comparing against this same PHONES array, so the order must match
	 * there. Either number may be empty; the listener then shows a toast instead of calling.
	 */
	final void choosePhone(final String primary, final String other) 
	{
		CharSequence[] PHONES = new CharSequence[] {ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Cellphone)
				+ ": " + primary, ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Other_Phone)
				+ ": " + other};
		AppDialog ad = new AppDialog(activity);
		ad.setTitle(ResourcesCache.getInstance(this.activity.getApplicationContext()).resources.getString(R.string.Which_Phone));
        ad.setItems(PHONES, new PhoneChoiceClickListener(this, PHONES, primary, other));
        ad.show();
	}
	
	/**
	 * Picks the header background from "header_theme", which defaults to 5; a value outside 0 to 5
	 * keeps the layout's own background. Only displayName[0] is shown, in white at size 24 with a
	 * black shadow and the bbb.ttf asset font.
	 */
	private void styleHeader(String[] displayName) 
	{
		TextView headertext = (TextView) this.findViewById(R.id.contact_menu_title);
		
		boolean disableHeader = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getBoolean("disable_header",false);
		
		if(disableHeader == true)
		{
			// With the header disabled, only the background is removed; the text is never set
			// here, so whatever the layout holds stays.
			headertext.setBackgroundResource(0);
		}
		else	
		{
			int headerTheme = PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getInt("header_theme", 5);
			
			if(headerTheme == 0)
				headertext.setBackgroundResource(R.drawable.popup_header);
			else if(headerTheme == 1)
			{
				headertext.setBackgroundResource(R.drawable.fire);
				// Themes 1 and 5 also zero the padding and center the text both ways.
				headertext.setPadding(0,0,0,0);
				headertext.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
			else if(headerTheme == 2)
				headertext.setBackgroundResource(R.drawable.firenice);
			else if(headerTheme == 3)
				headertext.setBackgroundResource(R.drawable.popup_header2);
			else if(headerTheme == 4)
				headertext.setBackgroundResource(R.drawable.popup_header_blue);
			else if(headerTheme == 5)
			{
				headertext.setBackgroundResource(R.drawable.header_background);
				headertext.setPadding(0,0,0,0);
				headertext.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
			
			try
			{
				// A name of " " splits to an empty array, so this throws and the catch blanks the
				// text. A missing font asset also lands in the catch, after the color and size are
				// already applied.
				headertext.setText(displayName[0]);
				headertext.setTextColor(Color.WHITE);
				headertext.setShadowLayer(2, 1, 1, Color.BLACK);
				headertext.setTextSize(24);
				headertext.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "bbb.ttf")); 
			}
			catch(Exception e)
			{
				headertext.setText("");
			}
		}
	}
	
    /**
     * Starts the layout one own height below its place and moves it up to rest over 275 ms,
     * slowing toward the end.
     */
    Animation slideInAnimation()
    {
		Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideIn.setDuration(275);
		slideIn.setInterpolator(new DecelerateInterpolator());
		return slideIn;
    }

   	
   	/**
   	 * Mirrors slideInAnimation, moving down by one own height. The passed dialog stays open until
   	 * the listener dismisses it when the animation ends.
   	 */
   	Animation slideOutAnimation(final ContactMenuDialog contactMenuDialog) 
   	{
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideOut.setAnimationListener(new DismissContactMenuListener(this, contactMenuDialog));
		slideOut.setDuration(275);
		slideOut.setInterpolator(new DecelerateInterpolator());
		return slideOut;
	}		

   	void showToast(CharSequence toast)
   	{
   		Toast.makeText(this.activity, toast, Toast.LENGTH_SHORT).show();
   	}
   	
   	@Override
   	public void onBackPressed()
   	{		
   		// With transitions on, dismissal is left to the end of the slide-out; with 0 the dialog
   		// closes at once. The isShowing check avoids a second dismiss.
   		if(PreferencesCache.getInstance(this.activity.getApplicationContext()).preferences.getInt("transitions",1) != 0)
   		{
   			System.gc();
    		LinearLayout layout = (LinearLayout) this.findViewById(R.id.contactmenu);
    		layout.startAnimation(this.slideOutAnimation(ContactMenuDialog.this));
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
