/*
 * Saves one edited contact field when the edit dialog's save button is pressed. The typed text is
 * cleaned (an empty name gets a default, phone symbols are stripped) and written to the contacts
 * content provider under the column named by key for owner.contactId. Then owner.fieldView is
 * rewritten to show the new value and the keyboard is hidden. Finally, either an informational
 * dialog is shown when the value contains '+', with AddressPromptListener on its Close button, or
 * AddressDialog is reopened directly for address fields.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.database.ContactsUris;
import com.project.memoryerrorthree.R;

class ContactFieldSaveListener implements DialogInterface.OnClickListener {
	
	//private members
	private final EditText text;
	private final String key;
	private final Activity activity;
	
	//outer class instance
	ContactFieldDialog owner;
	
	ContactFieldSaveListener (final ContactFieldDialog owner, final EditText text, final String key, final Activity activity) {
		this.owner = owner;
		this.text = text;
		this.key = key;
		this.activity = activity;		
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//get text out
		String info = text.getText().toString();
		
		//if no name was entered set it to something descriptive
		if(key.equals("Name")) {
			// Only an exactly empty name is replaced; a name made only of spaces is stored as
			// typed.
			if(info.equals("")){
				info = "New Contact";
			}
		}
		
		//strip separators and symbols from phone numbers
		if(key.equals("Cellphone") || key.equals("OtherPhone")){
			// Worked example: "555 123.4567 #2" becomes "55512345672"; dashes, parentheses and '+'
			// are kept, so "+1 555" becomes "+1555" and later triggers the international dialog.
			info = owner.removeChar(info, ',');
			info = owner.removeChar(info, ';');
			info = owner.removeChar(info, '/');
			info = owner.removeChar(info, '.');
			info = owner.removeChar(info, ' ');
			info = owner.removeChar(info, '*');
			info = owner.removeChar(info, '#');
			info = info.trim();
		}
		
		//put info in
		ContentValues pickedInfo = new ContentValues();
		pickedInfo.put(key, info);
		// The row is chosen by ContactId, and the save runs before the view and dialogs change, so
		// the value is stored even if a later step throws.
		activity.getContentResolver().update(ContactsUris.contactsContentUri, pickedInfo, "ContactId='"+ owner.contactId +"'", null);
		
		//reset text view
		if (key.equals("Cellphone")){
			// Keeps only the first space-separated word of the current label, e.g. "Cell: 555"
			// with info "777" becomes "Cell: 777" followed by the filtering note.
			owner.fieldView.setText(((String)owner.fieldView.getText()).split(" ")[0] + " " + info + "\nSMS and Call Filtering");			
		} else if (key.equals("OtherPhone")){
			String[] splitText = ((String)owner.fieldView.getText()).split(" ");
			// Keeps the first two words, so the label must hold at least two space-separated words
			// or index 1 throws; "Other Phone: 1\nOnly Call Filtering!" becomes "Other Phone: "
			// plus info and the note.
			owner.fieldView.setText(splitText[0] + " " + splitText[1] + " " + info + "\nOnly Call Filtering!");
		} else {
			// Other fields must have a one-word label, which is kept before the new value.
			owner.fieldView.setText(((String)owner.fieldView.getText()).split(" ")[0] + " " + info);
		}
		
		//toast
		Toast.makeText(activity, ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Info_Saved), Toast.LENGTH_SHORT).show();

		//close keyboard
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(
		Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
		
		//check for international format
		if (info.contains("+")) {
			// The '+' check applies to every key, not only phones; for address keys the Close
			// button's AddressPromptListener reopens AddressDialog, so both branches lead back to
			// the address screen.
			AppDialog internationalDetectedInfo = new AppDialog(activity);
			internationalDetectedInfo.setTitle(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.International_Detected));
			internationalDetectedInfo.setMessage(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.International_Detected_Message));
			internationalDetectedInfo.setPositiveButton(ResourcesCache.getInstance(activity.getApplicationContext()).resources.getString(R.string.Close), new AddressPromptListener(this, key, activity));
			internationalDetectedInfo.show();
		}else{
			
			//display address dialog so the user can input the rest
			if (key.equals("Address") || key.equals("City") || key.equals("State") || key.equals("Zip")){
				try{
					new AddressDialog(activity, owner.contactId).show();
				} catch (Exception e) {
					// If AddressDialog cannot be built or shown, the edit dialog is dismissed
					// instead.
					dialog.dismiss();
				}
			}
		}
		
	}

}
