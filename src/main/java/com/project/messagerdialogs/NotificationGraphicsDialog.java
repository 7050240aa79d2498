/*
 * Offers the two notification graphics options as a single-choice list. The checked row is read
 * from the app-wide notification_graphics preference and is 0 when unset. The option order must
 * therefore match the values NotificationGraphicsClickListener writes: the first is 0 and the
 * second is 1.
 */
package com.project.messagerdialogs;

import com.project.cache.PreferencesCache;
import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class NotificationGraphicsDialog extends LogoAlertDialogBuilder
{
	public NotificationGraphicsDialog(Messager messager, int contactId)
	{
		super(messager);

		CharSequence[] graphicOptions =
		{ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.thumbs), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.bars)};

		this.setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.notification_graphics));

		this.setSingleChoiceItems(graphicOptions, PreferencesCache.getInstance(messager.getApplicationContext()).preferences.getInt("notification_graphics", 0), new NotificationGraphicsClickListener(this, graphicOptions, messager, contactId));
	}
}
