/*
 * Caches the Resources of the first Context passed to getInstance in a static slot that every
 * later call reuses until release clears it; the public constructor builds a separate holder
 * outside that slot.
 */
package com.project.cache;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesCache {

	private static ResourcesCache instance;
	
	public Resources resources;
	
	public ResourcesCache(Context context) {
		resources = context.getResources();
	}
	
	public static ResourcesCache getInstance(final Context context) {
		if (instance == null) {
			createInstance(context);
		}
		
		return instance;
	}
	
	private static void createInstance(final Context context) {
		instance = new ResourcesCache(context);
	}
	
	public void release() {
		instance = null;
		System.gc();
	}
}
