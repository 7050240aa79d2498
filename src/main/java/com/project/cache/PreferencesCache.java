package com.project.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton that opens six preference files, all with mode 0, which keeps them private to the app.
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
	
	private PreferencesCache(Context context) {
		// Names are used verbatim and the framework adds ".xml", so renaming one, even dropping
		// its ".xml", reads a different, empty file.
		preferences = context.getSharedPreferences("preferences.xml", 0);
		addContactPrefs = context.getSharedPreferences("add_new_contact_mode", 0);
		droppingPrefs = context.getSharedPreferences("dropping", 0);
		ttdModePrefs = context.getSharedPreferences("ttd_mode", 0);
		shadyBucksPrefs = context.getSharedPreferences("ShadyBucks", 0);
		mmsNotificationPrefs = context.getSharedPreferences("regular_mms_notifications.xml", 0);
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
	 * The next getInstance reopens the files. References already handed out keep working.
	 */
	public void release() {
		instance = null;
		System.gc();
	}
}
