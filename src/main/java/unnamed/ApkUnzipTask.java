package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.AppBrowserActivity;
import com.galmevio.jdroid.packagename.Decompress;
import com.galmevio.jdroid.packagename.R;

import java.io.File;

/**
 * Copies an APK into BACKUP_LOC, renames the copy to .zip and extracts it into BACKUP_LOC/DATA
 * while a progress dialog blocks the UI.
 */
public final class ApkUnzipTask extends AsyncTask {
    private ProgressDialog progDailog = null;
    final AppBrowserActivity activity;

    private ApkUnzipTask(AppBrowserActivity activity) {
        this.activity = activity;
    }

    public ApkUnzipTask(AppBrowserActivity activity, byte unused) {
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
        // The cast works only when execute was given a String array. Element 0 is the source APK
        // path.
        return copyAndUnzip((String[]) params);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param o The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected final void onPostExecute(Object o) {
        String result = (String) o;
        // The dialog is checked first because it stays null if onPreExecute never ran.
        if (progDailog != null && progDailog.isShowing()) {
            progDailog.dismiss();
        }
        // A failed copy or extraction is told to the user.
        if (!result.equalsIgnoreCase("true")) {
            Toast.makeText(activity, R.string.error_default, Toast.LENGTH_SHORT).show();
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
        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
        progDailog = new ProgressDialog(activity);
        progDailog.setMessage("Loading application info...");
        progDailog.setCancelable(false);
        progDailog.show();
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

    /**
     * Returns "true" when copying and extracting finish, and "error" if any step throws.
     */
    private String copyAndUnzip(String... params) {
        String result;
        try {
            File sourceLocation = new File(params[0]);
            String name = sourceLocation.getName();
            new StringBuilder().append(name);
            // For example, a source named "app.apk" gives BACKUP_LOC + "/app.apk".
            String zipFileName = AppBrowserActivity.BACKUP_LOC + "/" + name;
            // Every ".apk" in the path becomes ".zip", e.g. "app.apk" gives "app.zip". A name
            // without ".apk" keeps the same path.
            String dataZipFileName = zipFileName.replace(".apk", ".zip");
            File targetLocation = new File(zipFileName);
            File zipFileTarget = new File(dataZipFileName);
            activity.copy(sourceLocation, targetLocation, targetLocation, zipFileTarget);
            File dataFileIntent = new File(AppBrowserActivity.BACKUP_LOC + "/DATA");
            // mkdir creates only the last path segment, so BACKUP_LOC must already exist.
            if (!dataFileIntent.exists()) {
                dataFileIntent.mkdir();
            }
            // Only a regular file is renamed, so that Decompress finds the archive under
            // dataZipFileName.
            if (targetLocation.exists() && targetLocation.isFile()) {
                targetLocation.renameTo(zipFileTarget);
            }
            // Entries are extracted under BACKUP_LOC/DATA/, with the trailing slash included.
            Decompress decompress = new Decompress(dataZipFileName,
                    AppBrowserActivity.BACKUP_LOC + "/DATA/");
            decompress.unzip();
            result = "true";
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "error";
        }
        return result;
    }
}
