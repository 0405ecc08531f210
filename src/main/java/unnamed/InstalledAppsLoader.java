package unnamed;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.APPPrepareActivity;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

/**
 * Background task that rebuilds the app table from the installed launchable apps, then opens the
 * home screen if any were found and finishes the activity otherwise.
 */
public final class InstalledAppsLoader extends AsyncTask {
    final APPPrepareActivity activity;
    private InstalledAppsLoader(APPPrepareActivity activity) {
        this.activity = activity;
    }

    public InstalledAppsLoader(APPPrepareActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        // Only apps kept by filterLaunchable are stored. GET_META_DATA makes each ApplicationInfo
        // carry its meta-data bundle.
        final List<ApplicationInfo> finalAppList = APPPrepareActivity.filterLaunchable(activity,
                activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
        FirebaseInstanceId sahredFIB = FirebaseInstanceId.getInstance();
        String refreshedToken = sahredFIB.getToken();
        // The token is saved before the table is rebuilt, so this also runs when no launchable
        // apps are found.
        APPPrepareActivity.saveUserRecord(activity,refreshedToken);
        int i;
        final String result;
        // With an empty list the existing rows are left as they are and the result is "false".
        if (finalAppList.size() > 0) {
            // Every row is cleared first, with a null selection, so each run stores the current
            // set of apps exactly once.
            activity.getContentResolver().delete(WeatherContract.WeatherEntry.CONTENT_URI,null,null);
            for (i = 0; i < finalAppList.size(); i++) {
                final ApplicationInfo info = finalAppList.get(i);
                final ContentValues newApplicationValues = new ContentValues();
                final String appName = (info.loadLabel(activity.getPackageManager())).toString();
                newApplicationValues.put("name", appName);
                newApplicationValues.put("pname", info.packageName);
                // The image column holds the target SDK level as text, e.g. 23 is stored as "23".
                newApplicationValues.put("image", info.targetSdkVersion + "");
                // flag is 1 for apps in the system image and 0 for all others.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    newApplicationValues.put("flag", 1);
                } else {
                    newApplicationValues.put("flag", 0);
                }
                // Every new row starts as not deleted and not a favourite.
                newApplicationValues.put("delete_flag", 0);
                newApplicationValues.put("fav_flag", 0);
                // alpha is the first character of the upper-cased label, e.g. "maps" gives "M". An
                // empty label makes charAt(0) throw.
                newApplicationValues.put("alpha", appName.toUpperCase().charAt(0) + "");
                Uri insertedUri = activity.getContentResolver().insert(
                        WeatherContract.WeatherEntry.CONTENT_URI,
                        newApplicationValues
                );
                new StringBuilder().append(insertedUri);
            }
            // A null or empty cursor skips this pass. Otherwise every row is visited once, and the
            // cursor is closed afterwards.
            if (APPPrepareActivity.getCursor(activity) != null && APPPrepareActivity.getCursor(activity).getCount() > 0) {
                APPPrepareActivity.getCursor(activity).moveToFirst();
                do {
                    String nameOfApp = APPPrepareActivity.getCursor(activity).getString(APPPrepareActivity.getCursor(activity).getColumnIndex("name"));
                    String packageName = APPPrepareActivity.getCursor(activity).getString(APPPrepareActivity.getCursor(activity).getColumnIndex("pname"));
                    int favFlag = APPPrepareActivity.getCursor(activity).getInt(APPPrepareActivity.getCursor(activity).getColumnIndex("fav_flag"));
                    ContentValues values = new ContentValues();
                    // The row's fav_flag is written back to every row with the same pname.
                    values.put("fav_flag", favFlag);
                    String selectionClause = "pname"
                            + " = '" + packageName+"'";
                    activity.getContentResolver().update(WeatherContract.WeatherEntry.CONTENT_URI,
                            values,selectionClause,null);
                    new StringBuilder().append(nameOfApp);
                } while (APPPrepareActivity.getCursor(activity).moveToNext());
                APPPrepareActivity.getCursor(activity).close();
            }
            // This branch runs only for a non-empty list, so the result here is always "true".
            result = finalAppList.size() > 0 ? "true" : "false";
        } else {
            result = "false";
        }
        // onPostExecute casts this to String and compares it with "true".
        return result;
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     *
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param o The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected final void onPostExecute(Object o) {
        // "true" opens the home screen. Any other result finishes the activity.
        if(((String)o).equalsIgnoreCase
                ("true")){
            APPPrepareActivity.launchHome(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected final void onPreExecute() {

    }

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    @Override
    protected final void onProgressUpdate(Object[] values) {

    }
}
