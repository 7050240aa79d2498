/*
 * Handles the three entries of CustomOrImportDialog by position. Custom and import both turn on
 * add-new-contact mode, create a blank contact, and save its id with newContactCancelled set to
 * true. After that, custom opens ContactSettings for that id, while import starts the system
 * contact picker through the dialog's fragment with request code BaseFragment.IMPORT_CONTACT.
 * Cancel only closes the dialog, with the slide-out when transitions are on.
 */
package com.project.contactlistdialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.ContactSettings;
import com.project.memoryerrorthree.R;
import com.project.memoryerrorthree.base.BaseFragment;

class CustomOrImportItemClickListener implements AdapterView.OnItemClickListener
{
	final CustomOrImportDialog importDialog;
	
	CustomOrImportItemClickListener(CustomOrImportDialog customOrImportDialog)
	{
		this.importDialog = customOrImportDialog;
	}
	
	/**
	 * Sets add_new_contact_mode in the separate addContactPrefs store, retrying the commit up to
	 * five times; after five failures it returns without telling the caller.
	 */
	private void setAddNewContactMode() 
	{
		int tries = 0;
		boolean result = false;
		SharedPreferences prefs = PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).addContactPrefs;
		SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putBoolean("add_new_contact_mode",true);
		while(result == false && tries < 5)
		{
			result = prefsPrivateEditor.commit();
			tries++;
		}
	}
		
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) 
	{
		if(position == 0)
		{
			this.setAddNewContactMode();
			
			// CONTACT_ID is -1 if createNewContact failed before the read-back; it is still saved
			// and passed on.
			int CONTACT_ID = importDialog.createNewContact(importDialog.activity);
			SharedPreferences preferences = PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences;
			SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
			prefsPrivateEditor.putBoolean("newContactCancelled", true);
			prefsPrivateEditor.putInt("contactId", CONTACT_ID);
			// There is a single commit attempt here; if it fails, the user only gets a retry
			// toast, and the blank row already inserted is left as is.
			boolean result = prefsPrivateEditor.commit();

			if(result == true)
			{
				Intent intent = new Intent(importDialog.activity,ContactSettings.class);
				intent.putExtra("contactId",CONTACT_ID);
				importDialog.activity.startActivity(intent);
				
				if(PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 0)
				{
					importDialog.activity.overridePendingTransition(0, 0);
				}
				else if(PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 1)
				{
					importDialog.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
				else if(PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 2)
				{
					importDialog.activity.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
				}
				else if(PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences.getInt("transitions",1) == 3)
				{
					importDialog.activity.overridePendingTransition(R.anim.left_horflip_in, R.anim.left_horflip_out);
				}
			}
			else
			{
				Toast.makeText(importDialog.activity, ResourcesCache.getInstance(importDialog.activity.getApplicationContext()).resources
						.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
			}
			// Closes at once, without the slide-out, whether or not the commit worked.
			importDialog.dismiss();
		}
		else if(position == 1)
		{
			this.setAddNewContactMode();
			
			int CONTACT_ID = importDialog.createNewContact(importDialog.activity);
			
			SharedPreferences preferences = PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences;
			SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
			prefsPrivateEditor.putBoolean("newContactCancelled", true);
			prefsPrivateEditor.putInt("contactId", CONTACT_ID);
			boolean result = prefsPrivateEditor.commit();

			if(result == true)
			{
				// Started from the fragment rather than the activity, so the picked contact comes
				// back to that fragment's onActivityResult with IMPORT_CONTACT.
				importDialog.fragment.startActivityForResult(new Intent(Intent.ACTION_PICK)
				.setType("vnd.android.cursor.dir/contact"), BaseFragment.IMPORT_CONTACT);
				Toast.makeText(importDialog.activity, ResourcesCache.getInstance(importDialog.activity.getApplicationContext()).resources
				.getString(R.string.facebook_thumbs_will_not_import), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(importDialog.activity, ResourcesCache.getInstance(importDialog.activity.getApplicationContext()).resources
						.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
			}
			importDialog.dismiss();
		}
		else if(position == 2)
		{
			// Cancel creates nothing and closes the dialog the same way onBackPressed does.
			if(PreferencesCache.getInstance(importDialog.activity.getApplicationContext()).preferences.getInt("transitions",1) != 0)
			{
	    		LinearLayout layout = (LinearLayout) importDialog.findViewById(R.id.customorimport);
	    		layout.startAnimation(importDialog.slideOutAnimation(importDialog));
	    	}
	    	else
	    	{
				if(importDialog!=null && importDialog.isShowing())
				{
					importDialog.dismiss();
				}  
	    	}
		}
	}

}
