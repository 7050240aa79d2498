/*
 * Creates a receiver bound to one activity that calls finish on every broadcast it gets, whatever
 * the action. Which broadcasts reach it depends only on the filter the caller registers it with.
 */
package com.project.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the receiver that hides a private screen: registered for ACTION_SCREEN_OFF, it finishes
 * the activity, so the screen is gone when the device is unlocked again.
 */
public class TaskHiderFactory {

	public BroadcastReceiver createTaskHidingReceiver(final Activity activity) {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, final Intent intent) {
				activity.finish();
			}
		};
	}
}
