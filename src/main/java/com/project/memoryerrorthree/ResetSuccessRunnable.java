/*
 * Posted by PreferencesResetThread after the preferences are cleared and the settings activity is
 * finishing; it shows a short toast that the reset succeeded.
 */
package com.project.memoryerrorthree;

import android.widget.Toast;

import com.project.cache.ResourcesCache;

class ResetSuccessRunnable implements Runnable {
	final ResetConfirmListener owner;
	
	ResetSuccessRunnable(ResetConfirmListener owner) {
		this.owner = owner;
	}
	

	@Override
	public void run() {
		Toast.makeText(owner.clickListener.settings.mContext, ResourcesCache.getInstance(owner.clickListener.settings.mContext.getApplicationContext()).resources.getString(R.string.preferences_successfully_reset), Toast.LENGTH_SHORT).show();
	}

}
