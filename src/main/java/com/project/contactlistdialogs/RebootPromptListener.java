/*
 * When a starting popup's button is pressed, builds and shows the same reboot prompt as
 * RebootPromptCancelListener. Its Close button uses RebootPromptCloseFlagListener to store true
 * under "popup277", and its cancel goes to RebootPromptButtonCancelFlagListener, both given this
 * listener as owner.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class RebootPromptListener implements DialogInterface.OnClickListener {
	
	//outer class
	StartingPopups owner;
	
	RebootPromptListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//ask the user to reboot the phone
		AppDialog areYouSure = new AppDialog(owner.activity);
		areYouSure.setTitle(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Reboot_Your_Phone));
		areYouSure.setMessage(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Reboot_Your_Phone_Message));
		areYouSure.setOnCancelListener(new RebootPromptButtonCancelFlagListener(this));
		areYouSure.setPositiveButton(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Close), new RebootPromptCloseFlagListener(this));
		// Skipped while the activity is finishing, so no dialog is attached to a window that is
		// going away.
		if(!owner.activity.isFinishing()){
			areYouSure.show();
		}
		
	}

}
