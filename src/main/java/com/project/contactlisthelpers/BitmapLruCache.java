/*
 * Sizes cached contact photos by their pixel bytes, so ContactListCache's limit is a byte budget.
 */
package com.project.contactlisthelpers;

import android.graphics.Bitmap;

class BitmapLruCache extends android.support.v4.util.LruCache
{
	final ContactListCache cache;

	BitmapLruCache(ContactListCache cache, int size)
	{
		super(size);

		this.cache = cache;
	}

	// Entries are measured in bytes
	protected int sizeOf(Integer key, Bitmap bitmap)
	{
		super.sizeOf(key, bitmap);

		// For example, a 100 x 100 ARGB_8888 bitmap has 400 row bytes, giving 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	protected int sizeOf(Object key, Object value)
	{
		return sizeOf((Integer)key, (Bitmap)value);
	}
}
