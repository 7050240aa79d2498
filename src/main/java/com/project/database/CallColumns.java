/*
 * Holds the content URI that callers pass to the ContentResolver to reach the calls table served
 * by CallContentProvider.
 */
package com.project.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CallColumns implements BaseColumns
{
	public static final Uri callContentUri = Uri.parse("content://com.project.database.CallContentProvider/calls/");
	
	/* 0. _id
	 * 1. ContactId
	 * 2. Cellphone
	 * 3. Time
	 * 4. Type
	 * */
}
