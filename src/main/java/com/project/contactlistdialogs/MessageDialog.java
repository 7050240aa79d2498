/*
 * Shows a caller-supplied title and message with a single Close button. The button's label comes
 * from the string resources found through ResourcesCache. Pressing it goes through
 * MessageDialogButtonListener, which opens a DialCodeDialog on the same activity.
 */
package com.project.contactlistdialogs;

import android.app.Activity;
import android.content.res.Resources;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.R;

public class MessageDialog extends AppDialog {
	public MessageDialog(Activity activity, String message, String title) {
		super(activity);
		setTitle(title);
	    setMessage(message);
	    Resources resources = ResourcesCache.getInstance(activity.getApplicationContext()).resources;
	    setPositiveButton(resources.getString(R.string.Close), new MessageDialogButtonListener(this, activity));
	}
}
