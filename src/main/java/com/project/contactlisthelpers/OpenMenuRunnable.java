/*
 * Runnable that only calls openOptionsMenu on the activity given at construction, whenever it is
 * run.
 */
package com.project.contactlisthelpers;

import android.app.Activity;

/**
 * Posted by MenuClickListener after the page switch, so the options menu opens after the menu
 * refresh that the switch posts, and shows the contact list's items.
 */
class OpenMenuRunnable implements Runnable
{
	final Activity activity;

	OpenMenuRunnable(Activity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.openOptionsMenu();
	}
}
