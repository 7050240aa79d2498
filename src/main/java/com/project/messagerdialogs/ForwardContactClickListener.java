/*
 * Reacts to a contact tapped in the forward list by asking for confirmation. The tapped row index
 * doubles as the key into ForwardMessageHelper's maps. It names the contact in the message and is
 * passed on to ForwardConfirmClickListener, which does the sending. Cancel has no listener and
 * just closes the dialog.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class ForwardContactClickListener implements DialogInterface.OnClickListener
{
	final ForwardMessageHelper owner;

	ForwardContactClickListener(ForwardMessageHelper owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		LogoAlertDialogBuilder confirmDialog = new LogoAlertDialogBuilder(this.owner.messager);
		confirmDialog.setTitle(ResourcesCache.getInstance(owner.messager.getApplicationContext()).resources.getString(R.string.Forward_Message));
		confirmDialog.setMessage(ResourcesCache.getInstance(owner.messager.getApplicationContext()).resources.getString(R.string.Forward_Message_Message) + " " + this.owner.names.get(Integer.valueOf(which)));
		confirmDialog.setPositiveButton(ResourcesCache.getInstance(owner.messager.getApplicationContext()).resources.getString(R.string.Confirm), new ForwardConfirmClickListener(this, which));
		confirmDialog.setNegativeButton(ResourcesCache.getInstance(owner.messager.getApplicationContext()).resources.getString(R.string.Cancel), null);
		confirmDialog.show();
	}
}
