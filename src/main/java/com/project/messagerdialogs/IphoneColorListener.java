/*
 * Handles a click in the list of colour schemes shown for the iPhone theme. Each branch compares
 * the clicked label with one localized string from ResourcesCache. On a match it writes Theme 5
 * together with an Iphone_Colors value for the contact, then relaunches Messager for that contact
 * and finishes the current instance. The Iphone_Colors value equals the label's position in the
 * array ThemeDialog builds, from 0 for Regular to 12 for Blue_And_Violet. That lets a colour index
 * serve directly as the checked row, as ThemeChoiceListener does with iphoneColorIndex.
 */
package com.project.messagerdialogs;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class  IphoneColorListener implements DialogInterface.OnClickListener {
	private final Messager messager;
	/**
	 * Labels in display order; Android's click position indexes into this array.
	 */
	private final CharSequence[] items;
	private final int contactId;
	final ThemeChoiceListener parent; 
	IphoneColorListener(final ThemeChoiceListener parent, CharSequence[] items,final Messager messager, final int contactId) {
	  this.parent = parent;	  
	  this.items = items;
	  this.messager = messager;
	  this.contactId = contactId;
	}
	@Override
	public void onClick(DialogInterface dialog, int item) {
		try {
	    // Comparison is by content through equals, so position only selects which text is
	    // compared, and the branch order here need not follow the list order.
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Regular))) {
			ContentValues values = new ContentValues();
			// Every branch sets Theme to 5, so picking a colour also switches the contact to the
			// iPhone theme, whatever theme was stored before.
			values.put("Theme", 5);
			// 0 is the first position in the colour list; the following branches continue with 1
			// through 12 in the same order.
			values.put("Iphone_Colors", 0);
			// Both columns go in one update, so Theme and Iphone_Colors change together for rows
			// whose ContactId text equals contactId.
			messager.getContentResolver().update(ContactsUris.contactsContentUri, 
					values, "ContactId='" + contactId + "'", null);
			// Dismissing first means the dialog is closed before finish() ends the activity it
			// belongs to.
			dialog.dismiss();
			Intent intent = new Intent(messager,
					Messager.class);
			// The new Messager instance receives the same contact id under the extra key
			// contactId.
			intent.putExtra("contactId", contactId);
			messager.startActivity(intent);
			// Passing 0 for both animations makes the swap between the old and new instance
			// immediate.
			messager.overridePendingTransition(0, 0);
			messager.finish();
			
		}
	    // Each check is its own if, not else-if, so every remaining comparison still runs after an
	    // earlier branch has matched and called finish().
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Blue, second in the list, is stored as 1.
			values.put("Iphone_Colors", 1);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Green))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Green, third in the list, is stored as 2.
			values.put("Iphone_Colors", 2);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Green_And_Blue))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			values.put("Iphone_Colors", 3);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			values.put("Iphone_Colors", 4);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Gray))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Gray sits at position 5 in ThemeDialog's array, so it is stored as 5.
			values.put("Iphone_Colors", 5);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink_And_Gray))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Pink_And_Gray, the seventh label, is stored as 6.
			values.put("Iphone_Colors", 6);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Pink_And_Blue))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			values.put("Iphone_Colors", 7);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Orange sits at position 8 in ThemeDialog's array, so it is stored as 8.
			values.put("Iphone_Colors", 8);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange_And_Blue))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			values.put("Iphone_Colors", 9);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Violet))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Violet, the eleventh label, is stored as 10.
			values.put("Iphone_Colors", 10);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Orange_And_Violet))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			values.put("Iphone_Colors", 11);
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
	    if (items[item].equals(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.Blue_And_Violet))) {
			ContentValues values = new ContentValues();
			values.put("Theme", 5);
			// Blue_And_Violet, the last label at position 12, gives the highest value written.
			values.put("Iphone_Colors", 12);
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
	    	// Failures from the resource lookup, the provider update or the relaunch are reported
	    	// through Messager.reportError and do not propagate out of onClick.
	    	Messager.reportError(messager, e);
	    }
	  }
	}
