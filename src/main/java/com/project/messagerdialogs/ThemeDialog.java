/*
 * Builds the top-level theme picker for one contact. It assembles three localized label arrays:
 * top-level entries, bubble styles and iPhone colours. It then reads the contact's stored Theme
 * code from the contacts provider into theme and checks the matching top-level entry. All three
 * arrays go to ThemeChoiceListener, which opens the second-level lists, whose listeners and
 * preselection depend on each label's position.
 */
package com.project.messagerdialogs;

import android.database.Cursor;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class ThemeDialog extends LogoAlertDialogBuilder {
	/**
	 * Stays -1 when no contact row is found; ThemeChoiceListener reads this field to preselect
	 * rows in the follow-up dialogs.
	 */
	int theme = -1;
	public ThemeDialog(final Messager messager,final int contactId, final int iphoneColorIndex,
			final int keyboardStyle, final int font, final int fontSize, final int background, final String backgroundPath) {
		super(messager);
		
		// A label's position here equals the Iphone_Colors value IphoneColorListener stores, from
		// 0 for Regular to 12 for the last entry, so reordering means changing both.
		final CharSequence[] iphoneColorItems = {  
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Regular),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Green),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Green_And_Blue),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Gray),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink_And_Gray),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink_And_Blue),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange_And_Blue),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Violet),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange_And_Violet),
			ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue_And_Violet)	};
		
		
		// Sensation is a plain literal, not a resource string; ThemeChoiceListener matches it with
		// ==, which only holds for this same literal.
		final CharSequence[] legacyItems = { 
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Legacy),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.iPhone),
				"Sensation"
				};
		
		final CharSequence[] bubbleItems = { 
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Bubbles),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Translucent_Bubbles),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue_White_Bubbles),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.iSimple),
				ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Stock)
				};
		
		
		  setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pick_A_Theme));  
		  
		  // find the contact's current theme
		  Cursor contactCursor = messager.getContentResolver().query(ContactsUris.contactsContentUri,  null, 
					"ContactId='" + contactId + "'", null, null);
		   if (contactCursor.moveToFirst()) {
				    theme = contactCursor.getInt(contactCursor.getColumnIndex("Theme"));
		   }
		   contactCursor.close();
		    
		   // For example, stored theme 6 (Stock) checks position 0, Legacy; 4 checks 2 and 5
		   // checks 1. When no row was found, theme is still -1 and no list or listener is
		   // attached.
		   if (theme != -1) {
			  // theme 5 is iPhone, 4 is Sensation, all others belong to Legacy
			  setSingleChoiceItems(legacyItems, theme == 0 ? 0 : theme == 1 ? 0 : theme == 2 ? 0 : theme == 3 ? 0 : theme == 4 ? 2 : theme == 5 ? 1 : theme == 6 ? 0 : 0, new ThemeChoiceListener(this,legacyItems,messager,contactId,bubbleItems,iphoneColorIndex,iphoneColorItems));	  
		    }  
	}
}
