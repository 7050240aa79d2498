/*
 * Posted by PreferencesResetThread when the clear-all commit fails; it shows a short toast with
 * the failure string in the settings context, reached through the confirm listener.
 */
package com.project.memoryerrorthree;

import android.widget.Toast;

import com.project.cache.ResourcesCache;

class ResetFailureRunnable implements Runnable {
	final ResetConfirmListener owner;
	
	ResetFailureRunnable(ResetConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.clickListener.settings.mContext, ResourcesCache.getInstance(owner.clickListener.settings.mContext.getApplicationContext()).resources.getString(R.string.failed_resetting_preferences), Toast.LENGTH_SHORT).show();
	}
	
}
