/*
 * The methods keep no state. The two lists are static and shared by the whole process, so they
 * outlive any single screen.
 */
package com.galmevio.jdroid.packagename;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Shared helpers: the first letters of the stored apps (categoryItems) and files
 * (categoryItemsFile), the device id used as a record key, and name cleaning.
 */
public class AppUtils
{
	/**
	 * Starts empty and is never cleared in this class.
	 */
	public static ArrayList<String> categoryItems = new ArrayList<String>();
	public static ArrayList<String> categoryItemsFile = new ArrayList<String>();

	/**
	 * The secure Android id; devices without one share the fallback key "0000000000000".
	 */
	public static String getDeviceID(Context context)
	{
		// ANDROID_ID can be null, which is why the fallback is needed.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "0000000000000" : id;
	}

	/**
	 * Replaces each single quote in a name with a typographic apostrophe, so "Don't" becomes
	 * "Don’t".
	 */
	public static String replaceSingleQuote(String name)
	{
		// Every single quote is replaced, not just the first one, and a null name throws a
		// NullPointerException.
		return name.replace("'", "\u2019");
	}
}
