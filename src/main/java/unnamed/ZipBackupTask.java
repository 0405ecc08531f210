package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.HomeActivity;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * Zips one path into BACKUP_LOC/<name>.zip. The progress dialog it shows is stored in
 * HomeActivity.
 */
public final class ZipBackupTask extends AsyncTask{
    final HomeActivity activity;

    public ZipBackupTask(HomeActivity activity) {
        this.activity = activity;
    }

    public ZipBackupTask(HomeActivity activity, byte unused) {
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
        // execute must receive a String array with the source path at index 0 and the zip base
        // name at index 1.
        return createZipArchive((String[]) params);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected final void onPostExecute(Object result) {
        String finalResult = (String) result;
        // The activity's dialog is checked before dismissing because it may be null or already
        // hidden.
        if (HomeActivity.getProgressDialog(activity) != null &&
                HomeActivity.getProgressDialog(activity).isShowing()) {
            HomeActivity.getProgressDialog(activity).dismiss();
        }
        // Only "true" shows the saved-location alert. A failed run returns "Executed" and says
        // that nothing was saved.
        if (finalResult.equalsIgnoreCase("true")) {
            activity.showAlert("file saved at " + HomeActivity.BACKUP_LOC);
        } else {
            activity.showAlert("file not saved at " + HomeActivity.BACKUP_LOC);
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
        // A new dialog replaces whatever the activity held. It cannot be cancelled and stays up
        // until onPostExecute.
        HomeActivity.setProgressDialog(activity,new ProgressDialog(activity));
        HomeActivity.getProgressDialog(activity).setMessage("Loading application info...");
        HomeActivity.getProgressDialog(activity).setCancelable(false);
        HomeActivity.getProgressDialog(activity).show();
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
     * Returns "true" on success. If zip4j throws, the trace is printed and "Executed" is returned.
     */
    private static String createZipArchive(String... params) {
        String finalResult = "Executed";
        String sourcePath = params[0];
        String userName = params[1];
        try {
            // For example, userName "notes" gives BACKUP_LOC + "/notes.zip".
            String destinationPath = HomeActivity.BACKUP_LOC + "/"
                    + userName + ".zip";
            ZipFile zipFile = new ZipFile(destinationPath);
            ArrayList<File> toZipList = new ArrayList<>();
            toZipList.add(new File(sourcePath));
            ZipParameters zipParameters = new ZipParameters();
            // In the ZIP format, method 0 means stored, so entries are added without compression.
            zipParameters.setCompressionMethod(Zip4jConstants.COMP_STORE);
            zipFile.addFiles(toZipList, zipParameters);
            finalResult = "true";
        } catch (Exception zipEx) {
            zipEx.printStackTrace();
        }
        return finalResult;
    }
}
