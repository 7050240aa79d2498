/*
 * Handles the top-level theme choice from ThemeDialog. Sensation writes Theme 4 at once and
 * relaunches Messager for the contact. Legacy and iPhone instead dismiss this dialog and open a
 * second single-choice dialog, handled by BubbleThemeListener or IphoneColorListener. That second
 * dialog's checked row comes from the contact's current theme, which ThemeDialog read.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class  ThemeChoiceListener implements DialogInterface.OnClickListener {
	private final Messager messager;
	final ThemeDialog themeDialog;
	private final CharSequence[] legacyItems;
	private final int contactId;
	private final CharSequence[] bubbleItems;
	private final int iphoneColorIndex;
	private final CharSequence[] iphoneColorItems;
	 ThemeChoiceListener(final ThemeDialog themeDialog, CharSequence[] legacyItems,final Messager messager,final int contactId, CharSequence[] bubbleItems, 
			 int iphoneColorIndex,CharSequence[] iphoneColorItems) {
		 this.themeDialog = themeDialog;
		  this.legacyItems = legacyItems;
		  this.messager = messager;
		  this.contactId = contactId;
		  this.bubbleItems = bubbleItems;
		  this.iphoneColorIndex = iphoneColorIndex;
		  this.iphoneColorItems = iphoneColorItems;
	 }
	@Override
	public void onClick(DialogInterface dialog, int item) {
		try {
		// Reference comparison matches here because ThemeDialog puts this same string literal into
		// legacyItems, and identical literals are one interned instance; the other two entries are
		// localized and are compared by content.
		if (legacyItems[item] == "Sensation") {
				ContentValues values = new ContentValues();
				values.put("Theme", 4);
				messager.getContentResolver().update(ContactsUris.contactsContentUri, 
						values, "ContactId='" + contactId + "'", null);
				dialog.dismiss();
				Intent intent = new Intent(messager,
						Messager.class);
				intent.putExtra("contactId", contactId);
				messager.startActivity(intent);
				messager.overridePendingTransition(0, 0);
				messager.finish();

			}
		if (legacyItems[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Legacy))) {
				  dialog.dismiss();
			  	 LogoAlertDialogBuilder builder = new LogoAlertDialogBuilder(messager);
				  builder.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pick_A_Theme));  
				  
				  // Maps stored codes to bubble positions: 0–3 stay as they are and 6 becomes 4
				  // (Stock); any other code, such as 4 or 5, gives -1, so no row starts checked.
				  int index = themeDialog.theme == 0 ? 0 : themeDialog.theme == 1 ? 1 : themeDialog.theme == 2 ? 2 : themeDialog.theme == 3 ? 3 : themeDialog.theme == 6 ? 4 : -1;
					builder.setSingleChoiceItems(bubbleItems, index, new BubbleThemeListener(this,bubbleItems,messager,contactId));
					builder.show();
			  }
		if (legacyItems[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.iPhone))) {
		  dialog.dismiss();
		   
		   // The colour index is preselected only when the contact already uses the iPhone theme
		   // (code 5); otherwise no row starts checked.
		   int index = themeDialog.theme == 5 ? iphoneColorIndex : -1;
			 
		  LogoAlertDialogBuilder builder = new LogoAlertDialogBuilder(messager);
		  builder.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Select_iPhone_Colors));  
		  builder.setSingleChoiceItems(iphoneColorItems, index, new IphoneColorListener(this,iphoneColorItems,messager,contactId));
		  builder.show();
	  }
	 } catch (Exception e) {
	    	Messager.reportError(messager, e);
	    }
   }
  }
