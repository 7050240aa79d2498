/*
 * When a starting popup is cancelled, builds and shows a reboot prompt. Both ways of leaving it,
 * cancelling or pressing Close, store true under "popup277" through RebootPromptCancelFlagListener
 * and RebootPromptCloseListener, which reach the activity back through this listener's owner.
 */
package com.project.contactlistdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class RebootPromptCancelListener implements DialogInterface.OnCancelListener {
	
	//outer class
	StartingPopups owner;
	
	RebootPromptCancelListener(final StartingPopups owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
		//ask the user to reboot the phone
		AppDialog areYouSure = new AppDialog(owner.activity);
		areYouSure.setTitle(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Reboot_Your_Phone));
		areYouSure.setMessage(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Reboot_Your_Phone_Message));
		areYouSure.setOnCancelListener(new RebootPromptCancelFlagListener(this));
		areYouSure.setPositiveButton(ResourcesCache.getInstance(owner.activity.getApplicationContext()).resources.getString(R.string.Close), new RebootPromptCloseListener(this));
		// The dialog is shown only while the activity is not finishing, since showing a dialog on
		// an activity that is going away can fail.
		if(!owner.activity.isFinishing()){
			areYouSure.show();
		}
		
	}

}
