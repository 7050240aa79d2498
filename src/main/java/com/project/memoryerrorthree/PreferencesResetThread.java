/*
 * Background thread that deletes every stored preference and reports the outcome. It makes a
 * single commit with no retry. On success it opens Main, closes the settings activity and posts
 * the success runnable; otherwise it posts only the failure runnable, both through the handler
 * supplied by ResetConfirmListener.
 */
package com.project.memoryerrorthree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.project.cache.PreferencesCache;

class PreferencesResetThread extends Thread {
	final ResetConfirmListener owner;
    private final Handler handler;
    private final Runnable successRunnable;
    private final Runnable failureRunnable;
    
    PreferencesResetThread(ResetConfirmListener owner, Handler handler, Runnable successRunnable, Runnable failureRunnable) {
    	super();
    	this.owner = owner;
		this.handler = handler;
		this.successRunnable = successRunnable;
		this.failureRunnable = failureRunnable;
    }

	@Override
	public void run() {
		boolean success = false;
		SharedPreferences.Editor editor = PreferencesCache.getInstance(owner.clickListener.settings.mContext.getApplicationContext()).preferences.edit();
		// clear drops every key, so the toggles' keys read as their default true afterwards.
		editor.clear();
		success = editor.commit();
		if(success) {
			Intent mainIntent = new Intent(owner.clickListener.settings.mContext, Main.class);
			owner.clickListener.settings.startActivity(mainIntent);
			// Zero transitions on both sides of finish suppress the open and close animations, so
			// the switch to Main appears instant.
			owner.clickListener.settings.mContext.overridePendingTransition(0,0);
			owner.clickListener.settings.mContext.finish();
				
			owner.clickListener.settings.mContext.overridePendingTransition(0,0);
				
			// Report success back to the UI thread
			handler.post(this.successRunnable);
		} else {
			// Report failure back to the UI thread
			handler.post(this.failureRunnable);
		}			
	}
     
 }
