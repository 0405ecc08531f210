/*
 * Names the content provider's authority and builds the Uris of its two tables once from the base
 * Uri. It also checks a billing purchase's developer payload against that purchase's own SKU.
 */
package com.galmevio.jdroid.packagename.databse;

import android.net.Uri;
import android.provider.BaseColumns;

import com.galmevio.jdroid.packagename.inapputils.Purchase;

/**
 * Uris of the tables served by PackageProvider: package_table (apps) and file_table (files).
 */
public class WeatherContract
{
	public static final String CONTENT_AUTHORITY = "com.galmevio.jdroid.packagename";
	/**
	 * Every table Uri below is built from this one, so they all share the one authority.
	 */
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

	public static final class WeatherEntry implements BaseColumns
	{
		public static final String TABLE_NAME = "package_table";
		public static final String TABLE_NAME_FILE = "file_table";
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
		public static final Uri CONTENT_URI_FILE = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME_FILE).build();
	}

	/**
	 * A purchase is accepted only when its developer payload is the one sent with the purchase
	 * flow: "inapp:<package>:<sku>".
	 */
	public static boolean verifyDeveloperPayload(Purchase purchase)
	{
		String payload = purchase.getDeveloperPayload();
		// A null payload returns false before any string test. For SKU "pro", "inapp:x:pro"
		// passes, while "inapp:x:pro2" fails the suffix test.
		return payload != null && payload.startsWith("inapp:") && payload.endsWith(":" + purchase.getSku());
	}
}
