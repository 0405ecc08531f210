/*
 * Loads the preparation screen's app data on a background thread, either by reading the letter
 * categories back from the app table or by rebuilding the app table and the file table. When
 * isFirstRun reports true, the distinct first letters in the "alpha" column are copied into
 * AppUtils.categoryItems. Otherwise the launchable installed apps replace the rows at CONTENT_URI,
 * the filtered entries of the external storage root replace the rows at CONTENT_URI_FILE, and both
 * static category lists are refilled. onPostExecute then opens the next screen, or, after a read
 * that found no rows, calls clearFirstRun and starts a second task.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.databse.WeatherContract.WeatherEntry;
import com.galmevio.jdroid.packagename.droidtv.PrepareActivity;
import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;
import java.util.List;

/**
 * An asynchronous task that reads the app categories from the database, or fills the
 * database with the installed applications and the entries of the storage root
 */
public final class AppLoadTask extends AsyncTask {
  final PrepareActivity activity;
  /**
   * Set only when the read path finds at least one row; onPostExecute uses it to choose between
   * opening the next screen and starting another task.
   */
  boolean hasData = false;

  private AppLoadTask(PrepareActivity args0) {
    activity = args0;
  }

  /**
   * The byte argument is ignored; both constructors only store the activity.
   */
  public AppLoadTask(PrepareActivity args0, byte args1) {
    activity = args0;
  }

  @Override protected final Object doInBackground(Object[] args0) {
    // A pending refresh is used up once: clearFirstRun runs before the isFirstRun check below, and
    // the static flag is reset so later tasks don't repeat it.
    if (PrepareActivity.isRefreshApps) {
      PrepareActivity.clearFirstRun(activity);
      PrepareActivity.isRefreshApps = false;
    }
    String index;
    if (PrepareActivity.isFirstRun(activity)) {
      String[] arr = { "_id", "alpha" };
      // Sorting by alpha without regard to case fills categoryItems in letter order, e.g. a, B, c
      // rather than B, a, c.
      Cursor cursor =
          activity.getContentResolver().query(WeatherEntry.CONTENT_URI, arr, null, null, "alpha COLLATE NOCASE");
      if (cursor != null && cursor.getCount() > 0) {
        hasData = true;
        cursor.moveToFirst();
        // The list is cleared only once rows exist, so an empty table leaves the earlier
        // categories in place.
        AppUtils.categoryItems.clear();
        do {
          String character = cursor.getString(cursor.getColumnIndex("alpha"));
          // The contains check keeps each letter once, since many apps share a first letter.
          if (!AppUtils.categoryItems.contains(character)) {
            AppUtils.categoryItems.add(character);
          }
        } while (cursor.moveToNext());
      }
      if (cursor != null) {
        cursor.close();
      }
      index = "true";
    } else {
      PackageManager pm = activity.getPackageManager();
      List<ApplicationInfo> tmpLaunchableList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
      List<ApplicationInfo> launchableAppList = PrepareActivity.filterLaunchableOf(activity, tmpLaunchableList);
      int size = launchableAppList.size();
      // With no launchable apps, both tables and both category lists stay as they were and the
      // result is "false".
      if (size > 0) {
        // Loading items from package
        activity.getContentResolver().delete(WeatherEntry.CONTENT_URI, null, null);
        AppUtils.categoryItems.clear();
        for (int i = 0; i < size; i++) {
          ApplicationInfo info = launchableAppList.get(i);

          ContentValues values = new ContentValues();
          String name = info.loadLabel(pm).toString();
          String packageName = info.packageName;
          String nameSave = AppUtils.replaceSingleQuote(name);

          values.put("name", nameSave);
          values.put("pname", packageName);
          // The result of permissionDetailsOf is stored as text in the "image" column.
          values.put("image", "" + PrepareActivity.permissionDetailsOf(activity, info.packageName));
          values.put("flag", 0);
          values.put("delete_flag", 0);
          values.put("fav_flag", 0);
          // The category is the first character of the name returned by replaceSingleQuote,
          // upper-cased: "maps" gives "M".
          String first_n = nameSave.toUpperCase().charAt(0) + "";
          values.put("alpha", first_n);
          Uri insertedUri = activity.getContentResolver().insert(WeatherEntry.CONTENT_URI, values);
          if (!AppUtils.categoryItems.contains(first_n)) {
            AppUtils.categoryItems.add(first_n);
          }
          new StringBuilder().append(insertedUri);
        }

        // Loading items from location
        File directory = Environment.getExternalStorageDirectory();

        // remove file
        activity.getContentResolver().delete(WeatherEntry.CONTENT_URI_FILE, null, null);

        // listFiles returns null when the root can't be listed; the empty array then makes the
        // loop insert nothing.
        File[] files = directory.listFiles(FileUtils.DEFAULT_FILE_FILTER);
        if (files == null) {
          files = new File[0];
        }
        AppUtils.categoryItemsFile.clear();
        for (File file : files) {
          String name = file.getName();
          new StringBuilder().append(file.getName());
          char first_n = name.toUpperCase().charAt(0);

          ContentValues values = new ContentValues();
          values.put("dirName", file.getName());
          values.put("Path", file.getAbsolutePath());
          // isDir is saved as the text "true" or "false".
          values.put("isDir", (file.isDirectory()) + "");
          values.put("nChar", String.valueOf(first_n));
          values.put("Extra", "");
          values.put("flagExtra", "");
          values.put("flagExtraNew", "");
          Uri insertedUri = activity.getContentResolver().insert(WeatherEntry.CONTENT_URI_FILE, values);
          new StringBuilder().append(insertedUri);

          if (!AppUtils.categoryItemsFile.contains(String.valueOf(first_n))) {
            AppUtils.categoryItemsFile.add(first_n + "");
          }
        }

        // size is above zero inside this branch, so this yields "true".
        index = size > 0 ? "true" : "false";
      } else {
        index = "false";
      }
    }
    return index;
  }

  @Override protected final void onPostExecute(Object result) {
    String bounds = (String) result;
    super.onPostExecute(bounds);

    // isFirstRun is read again here instead of relying on the returned string.
    if (PrepareActivity.isFirstRun(activity)) {
      if (hasData) {
        PrepareActivity.launchNextScreen(activity);
      } else {
        // An empty read clears the flag and starts a fresh task, which takes the rebuild path if
        // isFirstRun now reports false.
        PrepareActivity.clearFirstRun(activity);
        (new AppLoadTask(activity)).execute(new Void[0]);
      }
    } else {
      // Only "true" moves on; "false" leaves the user on the current screen.
      if (bounds.equalsIgnoreCase("true")) {
        PrepareActivity.launchNextScreen(activity);
      }
    }
  }
}
