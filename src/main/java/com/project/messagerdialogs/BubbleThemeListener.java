/*
 * Handles a click in the list of bubble styles that ThemeChoiceListener opens under the Legacy
 * entry. The clicked label is compared with localized strings fetched through ResourcesCache. The
 * matching branch writes a numeric Theme code for the contact to the contacts content provider. It
 * then relaunches Messager for the same contact and finishes the current instance. The five
 * labels, in list order, store 0, 1, 2, 3 and 6.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class  BubbleThemeListener implements DialogInterface.OnClickListener {
	private final Messager messager;
	private final CharSequence[] items;
	private final int contactId;
	final ThemeChoiceListener parent; 
	BubbleThemeListener(final ThemeChoiceListener parent, CharSequence[] items,final Messager messager,final int contactId) {
	  this.parent = parent;
	  this.items = items;
	  this.messager = messager;
	  this.contactId = contactId;
	}
	@Override
	public void onClick(DialogInterface dialog, int item) {
		try {
	    // Matching is by text, not by the position item, so the branch depends only on which label
	    // sits at that position; if the clicked text equals none of the five strings, nothing is
	    // written and the dialog stays open.
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Bubbles))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 0);
			// The selection becomes, for example, ContactId='42' for contactId 42, and every row
			// with that id gets the new Theme.
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			// Passing 0 for both animations makes the switch to the new Messager instance
			// immediate.
			messager.overridePendingTransition(0, 0);
			messager.finish();
			
		} else if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Translucent_Bubbles))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 1);
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			messager.overridePendingTransition(0, 0);
			messager.finish();
			
		} else if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue_White_Bubbles))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 2);
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			messager.overridePendingTransition(0, 0);
			messager.finish();
			
		} else if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.iSimple))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 3);
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			dialog.dismiss();
			Intent intent = new Intent(messager,
					Messager.class);
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			messager.overridePendingTransition(0, 0);
			messager.finish();
			
		} else if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Stock))) {
			ContentValues values = new ContentValues();
			// Stock, fifth in the list, is stored as 6; 4 and 5 are the codes ThemeChoiceListener
			// and IphoneColorListener write, and ThemeChoiceListener maps 6 back to position 4
			// when it preselects a row.
			values.put("Theme", 6);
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
		} catch (Exception e) {
	    	// Any failure in the string lookup, the update or the relaunch goes to
	    	// Messager.reportError instead of escaping the click callback.
	    	Messager.reportError(messager, e);
	    }
	    }
	  }
