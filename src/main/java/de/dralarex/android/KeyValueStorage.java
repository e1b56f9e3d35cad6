/*
 * Keeps small app-wide values (booleans and ints) in one private preferences file, reached through
 * static methods. init stores the preferences object that every getter and setter then reads and
 * writes, so it has to be called before any of them.
 */
package de.dralarex.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts, in private shared preferences. init must run before any other call.
 */
public class KeyValueStorage {
	private static final String PREFERENCES_NAME = "key_value_storage";
	/**
	 * Set only by init; each getter and setter uses it directly.
	 */
	private static SharedPreferences mPreferences;

	public static void init(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns defaultValue when nothing has been stored under key yet.
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public static void setBoolean(String key, boolean value) {
		// apply updates the in-memory value at once, so a following get sees it, and writes to
		// disk in the background.
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defaultValue) {
		return mPreferences.getInt(key, defaultValue);
	}

	public static void setInt(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}
}
