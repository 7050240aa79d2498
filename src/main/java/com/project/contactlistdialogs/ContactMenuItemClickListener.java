/*
 * Carries out the contact-menu action chosen in ContactMenuDialog's list, then dismisses the menu.
 * It finds the action by comparing the clicked label to the label array, so each block runs for
 * its own index: 0 call, 1 call log, 2 text, 3 mark unread, 4 edit, 5 delete. It reads the contact
 * id, numbers and hour format straight from the dialog's package-visible fields. An exception
 * inside an action is printed, and the menu is still dismissed.
 */
package com.project.contactlistdialogs;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.ContactSettings;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

class ContactMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final ContactMenuDialog dialog;
	private final String[] items;

	ContactMenuItemClickListener(ContactMenuDialog contactMenuDialog, String[] items)
	{
		this.dialog = contactMenuDialog;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView adaptView, View view, int position, long id) 
	{
		try
		{
			// == compares String references, not text; the clicked entry is matched against the
			// entry at each fixed index.
			if (this.items[position] == this.items[0])
			{
				// Calling needs at least one number; choosePhone is offered even when only one of
				// the two is set.
				if(dialog.cellphone.equals("") && dialog.otherPhone.equals(""))
					dialog.showToast(ResourcesCache.getInstance(dialog.activity.getApplicationContext()).resources.getString(R.string.Set_Contacts_Telephone_Number_First));
				else
					dialog.choosePhone(dialog.cellphone, dialog.otherPhone);
			}

			if (this.items[position] == this.items[1])
			{
				NotificationManager mNotificationManager = (NotificationManager) dialog.activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				// Cancels the notification with id 500000 before showing the call log; the text
				// action does the same before opening the messenger.
				mNotificationManager.cancel(500000);
				
				if(dialog.cellphone.equals("") && dialog.otherPhone.equals(""))
				{
					dialog.showToast(ResourcesCache.getInstance(dialog.activity.getApplicationContext()).resources.getString(R.string.Set_Contacts_Telephone_Number_First));
				}
				else
				{
					new CallLogDialog(dialog.activity,dialog.contactId,dialog.hourFormat).showCallLog();
				}
			}

			if (this.items[position] == this.items[2])
			{
				// A missing cellphone only shows a warning; the messenger still opens below.
				if(dialog.cellphone.equals(""))
				{
					Toast.makeText(dialog.activity, ResourcesCache.getInstance(dialog.activity.getApplicationContext()).resources.getString(R.string.cellphone_not_set), Toast.LENGTH_SHORT).show();
				}

				NotificationManager mNotificationManager = (NotificationManager) dialog.activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				mNotificationManager.cancel(500000);

				dialog.activity.startActivity(new Intent(dialog.activity,Messager.class).putExtra("contactId", dialog.contactId));
				
				
				
				// Transition 0 turns the activity animation off, 1 to 3 each pick an in and out
				// pair, and any other value leaves the system default.
				if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 0)
				{
					dialog.activity.overridePendingTransition(0, 0);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 1)
				{
					dialog.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 2)
				{
					dialog.activity.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 3)
				{
					dialog.activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
				}
			}

			if (this.items[position] == this.items[3])
			{
				ContentValues cv = new ContentValues();
				cv.put("NewMessage", 1);
				// Sets NewMessage to 1 on the row whose ContactId matches, with the id quoted into
				// the selection string.
				dialog.activity.getContentResolver().update(ContactsUris.contactsContentUri, cv, "ContactId" + "='"+ dialog.contactId + "'", null);
			}

			if (this.items[position] == this.items[4])
			{
				SharedPreferences preferences = null;
				SharedPreferences.Editor prefsPrivateEditor = null;
				boolean result = false;
				// Retries the commit up to five times until it reports success; the edit screen
				// opens even after five failures.
				for (int i = 0; result == false && i < 5; i++) 
				{
					//disable new contact flag
					preferences = PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences;
					prefsPrivateEditor = preferences.edit();
					// Written false here, whereas CustomOrImportItemClickListener writes it true
					// when it creates a blank contact.
					prefsPrivateEditor.putBoolean("newContactCancelled", false);			
					result = prefsPrivateEditor.commit();
				}
				
				Intent settings = new Intent(dialog.activity,ContactSettings.class);
				settings.putExtra("contactId",dialog.contactId);
				dialog.activity.startActivity(settings);
				
				if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 0)
				{
					dialog.activity.overridePendingTransition(0, 0);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 1)
				{
					dialog.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 2)
				{
					dialog.activity.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
				}
				else if(PreferencesCache.getInstance(dialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 3)
				{
					dialog.activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
				}
			}
			
			if (this.items[position] == this.items[5])
			{
				dialog.deleteContact(dialog.contactId);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Runs after every action, failed ones included, and closes the menu at once without the
		// slide-out.
		if(dialog!=null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

}
