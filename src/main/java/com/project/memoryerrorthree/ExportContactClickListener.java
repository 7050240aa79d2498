/*
 * Asks before exporting the contact open in ContactSettings. A click builds an AppDialog whose
 * title, message and button labels come from ResourcesCache. Yes is wired to
 * ExportConfirmListener, which runs the export, and No to ExportCancelListener, which does
 * nothing. Both listeners receive this object so they can reach the settings screen.
 */
package com.project.memoryerrorthree;

import android.content.DialogInterface;
import android.view.View;

import com.project.cache.ResourcesCache;
import com.project.contactlistdialogs.AppDialog;

class ExportContactClickListener implements View.OnClickListener {

	final ContactSettings settings;
	
	ExportContactClickListener(ContactSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// A new dialog is built on every click, so no state carries over between clicks.
		AppDialog exportConfirmAlert = new AppDialog(settings.activity);
		
		exportConfirmAlert.setTitle(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Export_This_Contact));
		exportConfirmAlert.setMessage(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Export_This_Contact_Message));
		
		//Yes Button Listener
		DialogInterface.OnClickListener yesListener = new ExportConfirmListener(this);
		
		//No Button Listener
		DialogInterface.OnClickListener noListener = new ExportCancelListener(this);
		
		//Set ExportConfirmAlert Buttons
		exportConfirmAlert.setPositiveButton(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.Yes), yesListener);
		exportConfirmAlert.setNegativeButton(ResourcesCache.getInstance(settings.activity.getApplicationContext()).resources.getString(R.string.No), noListener);
		
		//Show The Export Confirm Alert
		exportConfirmAlert.show();
	}
	
}
