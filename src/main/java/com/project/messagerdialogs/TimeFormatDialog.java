/*
 * Offers the two hour formats for a contact as a single-choice list, with the stored format
 * checked in advance. hourFormat must be 0 or 1 to match the label order, and a null value throws
 * when it is unboxed.
 */
package com.project.messagerdialogs;

import com.project.cache.ResourcesCache;
import com.project.memoryerrorthree.Messager;
import com.project.memoryerrorthree.R;

public class TimeFormatDialog extends LogoAlertDialogBuilder
{
	public TimeFormatDialog(Messager messager, int contactId, Integer hourFormat)
	{
		super(messager);

		CharSequence[] time_formats = {ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.OneTwoHourFormat), ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.TwoFourHourFormat)};

		setTitle(ResourcesCache.getInstance(messager.getApplicationContext()).resources.getString(R.string.TimeFormat));

		setSingleChoiceItems(time_formats, hourFormat.intValue(), new TimeFormatClickListener(this, time_formats, messager, contactId));
	}
}
