/*
 * Keeps one shared holder of the app's SharedPreferences handles, built from the Context given to
 * the first getInstance call; later calls return that holder and ignore their Context until
 * release empties the static slot.
 */
package com.project.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton that opens six preference files, all with MODE_PRIVATE, which keeps them private to the app.
 */
public class PreferencesCache {

	private static PreferencesCache instance;
	
	/**
	 * Main settings.
	 */
	public SharedPreferences preferences;
	
	/**
	 * Add contact mode.
	 */
	public SharedPreferences addContactPrefs;
	
	/**
	 * Dropping preferences.
	 */
	public SharedPreferences droppingPrefs;
	
	/**
	 * TTD mode.
	 */
	public SharedPreferences ttdModePrefs;
	
	/**
	 * ShadyBucks preferences.
	 */
	public SharedPreferences shadyBucksPrefs;
	
	/**
	 * Regular MMS notifications.
	 */
	public SharedPreferences mmsNotificationPrefs;
	
	/**
	 * The strings are store names, so changing one opens a store without the values saved under
	 * the old name.
	 */
	private PreferencesCache(Context context) {
		preferences = context.getSharedPreferences("preferences.xml", Context.MODE_PRIVATE);
		addContactPrefs = context.getSharedPreferences("add_new_contact_mode", Context.MODE_PRIVATE);
		droppingPrefs = context.getSharedPreferences("dropping", Context.MODE_PRIVATE);
		ttdModePrefs = context.getSharedPreferences("ttd_mode", Context.MODE_PRIVATE);
		shadyBucksPrefs = context.getSharedPreferences("ShadyBucks", Context.MODE_PRIVATE);
		mmsNotificationPrefs = context.getSharedPreferences("regular_mms_notifications.xml", Context.MODE_PRIVATE);
	}

	public static PreferencesCache getInstance(final Context context) {
		if (instance == null) {
			createInstance(context);
		}
		
		return instance;
	}
	
	private static void createInstance(final Context context) {
		instance = new PreferencesCache(context);
	}
	
	/**
	 * Only the static slot is cleared; code still holding this object keeps working with its
	 * handles, and the next getInstance builds a new holder.
	 */
	public void release() {
		instance = null;
		System.gc();
	}
}
