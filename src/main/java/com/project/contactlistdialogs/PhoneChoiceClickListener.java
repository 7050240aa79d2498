/*
 * Places a phone call to the number the user picked in ContactMenuDialog.choosePhone, or shows a
 * toast when that number is empty.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class PhoneChoiceClickListener implements DialogInterface.OnClickListener
{
	final ContactMenuDialog menu;
	private final CharSequence[] phoneOptions;
	private final String cellphone;
	private final String otherPhone;

	PhoneChoiceClickListener(ContactMenuDialog contactMenuDialog, CharSequence[] phoneOptions, String cellphone, String otherPhone)
	{
		this.menu = contactMenuDialog;
		this.phoneOptions = phoneOptions;
		this.cellphone = cellphone;
		this.otherPhone = otherPhone;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// which is the tapped index; comparing against the same PHONES array makes index 0 the
		// cellphone and index 1 the other phone.
		if (this.phoneOptions[which] == this.phoneOptions[0])
		{
			if(!cellphone.equals(""))
			{
				// ACTION_CALL dials without a confirmation screen and requires the CALL_PHONE
				// permission; without it, startActivity throws a SecurityException.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cellphone));
				menu.activity.startActivity(intent);
			}
			else
				menu.showToast(ResourcesCache.getInstance(menu.activity.getApplicationContext()).resources.getString(R.string.Set_Cellphone_Number_First));
		}

		if (this.phoneOptions[which] == this.phoneOptions[1])
		{
			// An empty other phone shows its own toast instead of the cellphone one.
			if(!otherPhone.equals(""))
			{
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + otherPhone));
				menu.activity.startActivity(intent);
			}
			else
				menu.showToast(ResourcesCache.getInstance(menu.activity.getApplicationContext()).resources.getString(R.string.Other_Phone_Not_Set));
		}
	}
}
