/*
 * LRU cache measured in bytes: each Bitmap weighs rowBytes × height, so MessageCache's 4194304
 * limit holds 4 MiB of pixels; non-Integer keys or non-Bitmap values make the casts in sizeOf
 * throw.
 */
package com.project.compose;

import android.graphics.Bitmap;

class BitmapCache extends android.support.v4.util.LruCache {

	private final MessageCache owner;
	
	BitmapCache(final MessageCache owner,
			final int size) {
		super(size);
		this.owner = owner;
	}

    protected int sizeOfBitmap(Integer key, Bitmap value) {
        super.sizeOf(key, value);
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected int sizeOf(Object key, Object value) {
    	return sizeOfBitmap((Integer)key, (Bitmap)value);
    }
}
