/*
 * Every operation maps the Uri to a table through table, and for an item Uri adds an "_id = ?"
 * clause whose argument is the last path segment, placed first to line up with the clause. Writes
 * notify the Uri they were given, while queries watch the table Uri, so a change to one row also
 * reaches cursors over the whole table. A Uri that matches nothing makes table throw
 * IllegalArgumentException.
 */
package com.galmevio.jdroid.packagename.databse;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import unnamed.PackageDbHelper;

/**
 * Serves package_table and file_table of PackageDbHelper: "<table>" for all rows and
 * "<table>/<_id>" for one row.
 */
public class PackageProvider extends ContentProvider
{
	/**
	 * The codes are grouped by table: 100 and 101 are for packages, 200 and 201 for files.
	 */
	private static final int PACKAGES = 100, PACKAGE_ID = 101, FILES = 200, FILE_ID = 201;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	static
	{
		matcher.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.WeatherEntry.TABLE_NAME, PACKAGES);
		// # matches only digits, so "<table>/abc" matches nothing and table throws.
		matcher.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.WeatherEntry.TABLE_NAME + "/#", PACKAGE_ID);
		matcher.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.WeatherEntry.TABLE_NAME_FILE, FILES);
		matcher.addURI(WeatherContract.CONTENT_AUTHORITY, WeatherContract.WeatherEntry.TABLE_NAME_FILE + "/#", FILE_ID);
	}

	private PackageDbHelper dbHelper;

	@Override
	public boolean onCreate()
	{
		// This only constructs the helper; no database work happens here.
		dbHelper = new PackageDbHelper(getContext());
		return true;
	}

	private static String table(Uri uri)
	{
		int match = matcher.match(uri);
		if (match == PACKAGES || match == PACKAGE_ID) return WeatherContract.WeatherEntry.TABLE_NAME;
		if (match == FILES || match == FILE_ID) return WeatherContract.WeatherEntry.TABLE_NAME_FILE;
		throw new IllegalArgumentException("Unknown uri: " + uri);
	}

	private static boolean isItem(Uri uri)
	{
		int match = matcher.match(uri);
		return match == PACKAGE_ID || match == FILE_ID;
	}

	/** An item Uri narrows the selection to its _id, given as the first argument. */
	private static String selection(Uri uri, String selection)
	{
		// concatenateWhere joins the two parts as "(_id = ?) AND (fav_flag != ?)", and a null
		// selection leaves just "_id = ?".
		return isItem(uri) ? DatabaseUtils.concatenateWhere("_id = ?", selection) : selection;
	}

	private static String[] args(Uri uri, String[] selectionArgs)
	{
		if (!isItem(uri)) return selectionArgs;
		String[] id = {uri.getLastPathSegment()};
		// The id goes first to match the clause order: ".../7" with the arguments {"0"} gives
		// {"7", "0"}.
		return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// No GROUP BY or HAVING is used; the Uri alone picks the table.
		Cursor cursor = dbHelper.getReadableDatabase().query(table(uri), projection, selection(uri, selection),
						args(uri, selectionArgs), null, null, sortOrder);
		// Any change in the table reaches the cursors of its rows too.
		cursor.setNotificationUri(getContext().getContentResolver(), WeatherContract.BASE_CONTENT_URI.buildUpon().appendPath(table(uri)).build());
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		// A Uri ending in /7 gives "vnd.android.cursor.item/" followed by the authority and the
		// table name.
		String kind = isItem(uri) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
		return kind + WeatherContract.CONTENT_AUTHORITY + "/" + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure, and the caller then gets null instead of a
		// Uri.
		if (id < 0) return null;
		getContext().getContentResolver().notifyChange(uri, null);
		// For a table Uri this gives "<table>/<new id>".
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int rows = dbHelper.getWritableDatabase().delete(table(uri), selection(uri, selection), args(uri, selectionArgs));
		// No notification is sent when no row matched, so observers do not reload for nothing.
		if (rows > 0) getContext().getContentResolver().notifyChange(uri, null);
		return rows;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int rows = dbHelper.getWritableDatabase().update(table(uri), values, selection(uri, selection), args(uri, selectionArgs));
		// As with delete, observers hear only about real changes, and the notice goes to the given
		// Uri, which may be an item Uri.
		if (rows > 0) getContext().getContentResolver().notifyChange(uri, null);
		return rows;
	}
}
