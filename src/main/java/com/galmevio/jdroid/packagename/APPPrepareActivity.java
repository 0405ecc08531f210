/*
 * Runs once per reload of the app table. onCreate copies the favourite rows into memory and only
 * then starts InstalledAppsLoader with this activity, so the flags exist somewhere once the table
 * has been emptied. The static helpers take the activity as an argument, so code outside it can
 * read that copy, pick the apps worth storing, record the device and leave for home.
 */
package com.galmevio.jdroid.packagename;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.sync.user;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.InstalledAppsLoader;

/**
 * Phone launcher: shows a spinner while InstalledAppsLoader rebuilds the app table, then opens
 * HomeActivity.
 */
public class APPPrepareActivity extends Activity
{
	/**
	 * The favourite rows as they were before the reload; the loader writes their fav_flag back.
	 */
	private Cursor favoriteRows;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));
		// This must run before the loader starts, because the loader empties the table; swapping
		// the two lines could leave nothing to copy.
		favoriteRows = copyFavoriteRows();
		new InstalledAppsLoader(this, (byte) 0).execute();
	}

	/**
	 * Copies the rows into memory, since the loader reads them only after it has emptied the table.
	 */
	private Cursor copyFavoriteRows()
	{
		String[] columns = {"name", "pname", "fav_flag"};
		// Only rows whose fav_flag is not "0" are read, and only the three columns that the copy
		// keeps.
		Cursor c = getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI, columns, "fav_flag != ?", new String[]{"0"}, null);
		// A null cursor leaves favoriteRows null, so anything reading getCursor has to handle
		// null.
		if (c == null) return null;
		MatrixCursor copy = new MatrixCursor(columns);
		while (c.moveToNext())
		{
			// The values are read by their index in the projection: 0 is name, 1 is pname and 2 is
			// fav_flag.
			copy.addRow(new Object[]{c.getString(0), c.getString(1), c.getInt(2)});
		}
		// The source cursor can be closed here because the MatrixCursor holds its own copies of
		// the values.
		c.close();
		return copy;
	}

	public static Cursor getCursor(APPPrepareActivity activity)
	{
		return activity.favoriteRows;
	}

	/**
	 * Sorts the list by display name and keeps only the apps that have a launch intent.
	 */
	public static List<ApplicationInfo> filterLaunchable(APPPrepareActivity activity, List<ApplicationInfo> applications)
	{
		List<ApplicationInfo> result = new ArrayList<ApplicationInfo>();
		// This sorts the caller's list in place, so the caller sees the new order too, and the
		// result keeps that order because the loop only drops entries.
		Collections.sort(applications, new ApplicationInfo.DisplayNameComparator(activity.getPackageManager()));
		for (ApplicationInfo info : applications)
		{
			// A null launch intent means the package has no launcher entry, and such an app is
			// left out.
			if (activity.getPackageManager().getLaunchIntentForPackage(info.packageName) != null)
			{
				result.add(info);
			}
		}
		return result;
	}

	/**
	 * Stores this device's messaging token under users/<app name>/<device id>.
	 */
	public static void saveUserRecord(APPPrepareActivity activity, String token)
	{
		String deviceId = AppUtils.getDeviceID(activity);
		// Writing to the same path replaces the earlier record, so each device keeps one entry per
		// app name, and devices without an Android id all write to the fallback key.
		FirebaseDatabase.getInstance().getReference().child("users").child(activity.getString(R.string.app_name))
						.child(deviceId).setValue(new user(deviceId, token, activity.getPackageName()));
	}

	public static void launchHome(APPPrepareActivity activity)
	{
		activity.startActivity(new Intent(activity, HomeActivity.class));
		// finish removes the spinner from the back stack, so Back from home does not return to it.
		activity.finish();
	}
}
