/*
 * Backs up each app listed by the content provider, working in the background of an AsyncTask.
 * doInBackground walks the package-name rows, sorted by name ignoring case, and asks the service
 * to copy each app. It publishes one progress string per row. onProgressUpdate rebroadcasts each
 * string as the DATA extra of an android.mybroadcast.data intent. onPostExecute then stops the
 * service, whether the result was "true" or "error".
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.sync.backupService;

public final class BackupAppsTask extends AsyncTask {

    final backupService service;

    private BackupAppsTask(backupService service) {
        this.service = service;
    }

    @Override
    protected final void onPreExecute() {}

    @Override
    protected final void onProgressUpdate(Object[] app) {
        String appName = ((String[]) app)[0];
        Intent intent = new Intent();
        intent.setAction("android.mybroadcast.data");
        intent.putExtra("DATA", appName);                      //put the data here
        service.sendBroadcast(intent);
    }

    private String loadPackageNames() {
        String result;

        try {
            String[] columns = {"pname"};
            Cursor dbCursor = service.getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI, columns, null, null, "name COLLATE NOCASE");

            // A null or empty cursor skips the loop, so nothing is published and the task still
            // returns "true".
            if (dbCursor != null && dbCursor.getCount() > 0) {
                int count = dbCursor.getCount();
                dbCursor.moveToFirst();

                // i counts rows from 1, so with 3 rows the broadcasts are "Backup Apps 1/3", then
                // "Backup Apps 2/3", and then "done" for the last row in place of a count.
                int i = 1;
                while (true) {
                    String pName = dbCursor.getString(dbCursor.getColumnIndex("pname"));

                    (service).copyApps(pName);

                    if (i != count) {
                        String[] progress = {"Backup Apps " + i + "/" + count};
                        this.publishProgress(progress);
                    } else {
                        String[] progress = {"done"};
                        this.publishProgress(progress);
                    }

                    i++;

                    // Get the PNAME from the next Cursor record
                    if (!dbCursor.moveToNext())
                        break;
                }
            }

            if (dbCursor != null)
                dbCursor.close();

            result = "true";
        } catch (Exception e) {
            // Any exception, including one thrown by copyApps, ends the walk early and makes the
            // result "error".
            result = "error";
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPackageNames();
    }

    @Override
    protected final void onPostExecute(Object result) {
        (service).stopSelf();
    }

    public BackupAppsTask(backupService service, byte ignored) {
        this(service);
    }
}
