/*
 * onCreate turns the intent's Uri into a name and a package through the content resolver. It then
 * asks the package manager for a single PackageInfo with the component lists and permissions
 * filled in, and writes each list into its own TextView. names and join turn the arrays into
 * newline-separated text, and "-" stands for a list the package manager left null.
 */
package com.galmevio.jdroid.packagename;

import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.Date;

/**
 * Everything the package manager tells of the app row in the intent's data: package info,
 * activities, services, receivers, providers and requested permissions.
 */
public class AppMoreInfo extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_more_info);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		String packageName = null;
		// Only the first matching row is used, and its name becomes the screen title.
		Cursor cursor = getContentResolver().query(getIntent().getData(), new String[]{"name", "pname"}, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				setTitle(cursor.getString(0));
				packageName = cursor.getString(1);
			}
			cursor.close();
		}
		// With no cursor or no row, the title and all the text views keep their layout values.
		if (packageName == null) return;
		try
		{
			// The GET_ flags are needed; without them the component arrays and
			// requestedPermissions come back null and every list would show "-".
			PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES
							| PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS
							| PackageManager.GET_PERMISSIONS);
			// firstInstallTime and lastUpdateTime are milliseconds since the epoch, which is what
			// the Date constructor expects.
			setText(R.id.text_appinfo, "Package: " + info.packageName + "\nVersion: " + info.versionName + " (" + info.versionCode
							+ ")\nTarget SDK: " + info.applicationInfo.targetSdkVersion + "\nInstalled: " + new Date(info.firstInstallTime)
							+ "\nUpdated: " + new Date(info.lastUpdateTime) + "\nSource: " + info.applicationInfo.sourceDir);
			setText(R.id.text_activity, names(info.activities));
			setText(R.id.text_service, names(info.services));
			setText(R.id.text_broadcast, names(info.receivers));
			setText(R.id.text_provider, names(info.providers));
			setText(R.id.text_permission, info.requestedPermissions == null ? "-" : join(info.requestedPermissions));
		} catch (PackageManager.NameNotFoundException e)
		{
			// The row can name a package that has since been uninstalled; then only this view
			// changes, and the other views keep their layout text.
			setText(R.id.text_appinfo, packageName + " is not installed");
		}
	}

	private void setText(int id, String text)
	{
		((TextView) findViewById(id)).setText(text);
	}

	private static String names(ComponentInfo[] components)
	{
		// The package manager leaves an array null when the app declares nothing of that kind.
		if (components == null) return "-";
		String[] names = new String[components.length];
		for (int i = 0; i < components.length; i++)
		{
			names[i] = components[i].name;
		}
		return join(names);
	}

	private static String join(String[] lines)
	{
		StringBuilder sb = new StringBuilder();
		for (String line : lines)
		{
			sb.append(line).append('\n');
		}
		// trim drops the last newline, and an empty array gives an empty string rather than "-".
		return sb.toString().trim();
	}
}
