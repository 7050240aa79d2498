/*
 * Handles the Confirm button of the forward confirmation. It starts ForwardMessageRunnable on a
 * new thread for the chosen list position and reports back with a toast. It reaches the Messager
 * through ForwardContactClickListener and its ForwardMessageHelper.
 */
package com.project.messagerdialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

class ForwardConfirmClickListener implements DialogInterface.OnClickListener
{
	private final int position;
	final ForwardContactClickListener owner;

	ForwardConfirmClickListener(ForwardContactClickListener owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Thread sendThread = new Thread(new ForwardMessageRunnable(this, this.position));
			sendThread.start();
			// The toast is shown as soon as the thread has started, while the insert and broadcast
			// run later on that thread.
			Toast.makeText(owner.owner.messager, this.owner.owner.messager.getString(R.string.Message_Forwarded), Toast.LENGTH_SHORT).show();
		}
		catch (Exception error)
		{
			Toast.makeText(owner.owner.messager, ResourcesCache.getInstance(owner.owner.messager.getApplicationContext()).resources.getString(R.string.Message_Forward_Failed), Toast.LENGTH_SHORT).show();
		}
	}
}
