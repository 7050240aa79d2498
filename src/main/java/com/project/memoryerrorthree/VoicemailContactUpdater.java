package com.project.memoryerrorthree;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;

import java.util.ArrayList;

/**This class either creates the contact whose calls are sent to voicemail, or turns off 
 * sending to voicemail for that contact and deletes it, telling the user when that fails*/
class VoicemailContactUpdater {
	
	/**An instance of CallFilters in order to access CallFilters' mContext member variable*/
	final CallFilters callFilters;
	
	/**This constructor receives an instance of CallFilters and performs the requested action 
	 * on the send-to-voicemail contact
	 * 
	 * @param callFilters An instance of CallFilters in order to access CallFilters' mContext 
	 * member variable
	 * 
	 * @param addOrRemove 1 = create the contact with all the stored phone numbers, anything 
	 * else = stop sending its calls to voicemail and delete it*/
	VoicemailContactUpdater(CallFilters callFilters, int addOrRemove) {
		this.callFilters = callFilters;
		
		// All the work happens in this constructor. A value of 1 builds the contact; any other
		// value takes the removal path.
		if(addOrRemove == 1)
		{
			// Index 0 is the position of the raw contact insert in cpos. The name and phone rows
			// back-reference it to get the new raw contact id, so that insert must stay first in
			// the list.
			int rawContactInsertIndex = 0;
			
			// The Cellphone and OtherPhone columns of every row become phone numbers on the one
			// new contact.
			Cursor contactListCursor = callFilters.mContext.getContentResolver().query(ContactsUris.contactsContentUri, null, 
					null, null, null);
	        ArrayList<ContentProviderOperation> cpos = new ArrayList<ContentProviderOperation>();
	        
	        //First create a raw contact 
	        cpos.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
	                .withValue(RawContacts.ACCOUNT_TYPE, null)
	                .withValue(RawContacts.ACCOUNT_NAME, null)
	                .withValue(RawContacts.SEND_TO_VOICEMAIL, 1)
	                .build());
	        
	        //Create the display name for the new raw contact
	        cpos.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
	                .withValueBackReference(StructuredName.RAW_CONTACT_ID, rawContactInsertIndex)
	                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
	                .withValue(StructuredName.DISPLAY_NAME, PreferencesCache.getInstance(callFilters.mContext.getApplicationContext()).preferences.getString("customSendToVoicemailContact", ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Spam_Call_Blocker)))
	                .build());
	        
	        //Attach every stored phone number to the new raw contact
	        while(contactListCursor.moveToNext())
	        {
	        	// Empty columns are skipped so that no blank number row is inserted.
	        	if(!contactListCursor.getString(contactListCursor.getColumnIndex("Cellphone")).equals(""))
		        {
	        		cpos.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
			                .withValueBackReference(Phone.RAW_CONTACT_ID, rawContactInsertIndex)
			                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
			                .withValue(Phone.NUMBER, contactListCursor.getString(contactListCursor.getColumnIndex("Cellphone")))
			                .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
		        
		        }//end inner if
	        	
	        	if(!contactListCursor.getString(contactListCursor.getColumnIndex("OtherPhone")).equals(""))
		        {
	        		cpos.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
			                .withValueBackReference(Phone.RAW_CONTACT_ID, rawContactInsertIndex)
			                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
			                .withValue(Phone.NUMBER, contactListCursor.getString(contactListCursor.getColumnIndex("OtherPhone")))
			                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
			                .withValue(Phone.TYPE, Phone.TYPE_WORK).build());
		        
		        }//end inner if
	        }//end while loop
	        
	         // Ask the Contact provider to create a new contact
	        try
	        {
	        	// Any exception from the batch is caught and reported only by a short toast.
	        	callFilters.mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY,cpos);
	        }
	        catch(Exception e)
	        {
	        	Toast.makeText(callFilters.mContext, ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Error_Please_Try_Again), Toast.LENGTH_SHORT).show();
	        }
	        // This line is reached on both outcomes because the catch does not rethrow.
	        contactListCursor.close();
		}//end outer if
		else{
			
			// flagCleared records whether the voicemail flag was cleared and contactDeleted whether
			// the raw contact was deleted. The second step runs even when the first one fails.
			boolean flagCleared = false;
	        boolean contactDeleted = false;
			
			try
			{
				ContentValues values = new ContentValues();
				values.put(RawContacts.SEND_TO_VOICEMAIL, 0);
				
				// Both steps match on the display name stored in preferences, which defaults to
				// the Spam_Call_Blocker string as it did on creation. If that preference changed
				// after the contact was made, no row matches.
				int updatedRows = 0;
				
				//we're updating this contact
				updatedRows = callFilters.mContext.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, 
						ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { PreferencesCache.getInstance(callFilters.mContext.getApplicationContext()).preferences.getString("customSendToVoicemailContact", ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Spam_Call_Blocker)) });
				
				// Zero updated rows is handled like an exception, so a missing contact and a
				// provider error both leave flagCleared false.
				if(updatedRows == 0)
				{
					throw new Exception();
				}
				else
				{
					flagCleared = true;
				}
			}
			catch(Exception e)
			{
				flagCleared = false;
			}
			
			try
			{
				int deletedRows = 0;
				//we're deleting this contact
				deletedRows = callFilters.mContext.getContentResolver().delete(RawContacts.CONTENT_URI, 
						ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { PreferencesCache.getInstance(callFilters.mContext.getApplicationContext()).preferences.getString("customSendToVoicemailContact", ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Spam_Call_Blocker)) });
				
				// Zero deleted rows likewise leave contactDeleted false.
				if(deletedRows == 0)
				{
					throw new Exception();
				}
				else
				{
					contactDeleted = true;
				}
			}
			catch(Exception e)
			{
				contactDeleted = false;
			}
			
	        // At most one dialog is shown. When both steps fail it carries the R.string.stvmar1 message,
	        // and when both succeed nothing is shown.
	        if(flagCleared == false && contactDeleted == false)
	        {
	        	AlertDialog.Builder alertAdd = new AlertDialog.Builder(callFilters.mContext);
		        AlertDialog dialog = null;
		        alertAdd.setIcon(R.drawable.logo);	 
		        alertAdd.setTitle(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.action_required));
		        alertAdd.setMessage(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.stvmar1));
		        alertAdd.setPositiveButton(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Close), new NoOpDialogListener(this));
		        dialog = alertAdd.create();			
		        dialog.show();
	        }
	        else if(flagCleared == false)
	        {
	        	// Only the flag update failed; the contact was deleted.
	        	AlertDialog.Builder alertAdd = new AlertDialog.Builder(callFilters.mContext);
				AlertDialog dialog = null;
				// Setting Dialog Title
				alertAdd.setIcon(R.drawable.logo);
				alertAdd.setTitle(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.action_required));
				// Setting Dialog Message
				alertAdd.setMessage(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.prtt));
				alertAdd.setPositiveButton(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Close), new DialogDismissListener(this));
				dialog = alertAdd.create();
				dialog.show();
	        }
	        else if(contactDeleted == false)
	        {
	        	// Only the delete failed; the flag update succeeded.
	        	AlertDialog.Builder alertAdd = new AlertDialog.Builder(callFilters.mContext);
				AlertDialog dialog = null;
				// Setting Dialog Title
				alertAdd.setIcon(R.drawable.logo);
				alertAdd.setTitle(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.action_required));
				// Setting Dialog Message
				alertAdd.setMessage(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.ymntdtdc));
				alertAdd.setPositiveButton(ResourcesCache.getInstance(callFilters.mContext.getApplicationContext()).resources.getString(R.string.Close), new SettingsDialogDismissListener(this));
				dialog = alertAdd.create();
				dialog.show();
	        }
		}//end else
	}

}
