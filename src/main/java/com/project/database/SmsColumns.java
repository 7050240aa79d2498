package com.project.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class SmsColumns implements BaseColumns
{
	/**
	 * Inherits _ID and _COUNT from BaseColumns. The authority must match SMSContentProvider's
	 * UriMatcher.
	 */
	public static final Uri smsContentUri = Uri.parse("content://com.project.database.SMSContentProvider/sms/");
	
	/* 0. _id
	 * 1. ContactId
	 * 2. Cellphone
	 * 3. Message
	 * 4. Time
	 * 5. Type
	 * 6. Received
	 * 7. Sent
	 * 8. Path
	 * */
}
