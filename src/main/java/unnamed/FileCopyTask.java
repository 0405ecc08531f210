/*
 * Pastes the clipboard's files into the fragment's current directory on a background thread while
 * a horizontal progress dialog shows the percentage done. copyFiles counts the files, then passes
 * a FileProgressListener that raises a shared counter for each file and reports the fraction
 * through publishFileProgress. An IOException becomes the task's result. A null result clears the
 * clipboard, shows a toast and refreshes the file list; otherwise the exception's message appears
 * in an alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleFragment;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;

import java.io.IOException;

public final class FileCopyTask extends AsyncTask<Clipboard, Float, Exception> {
    ProgressDialog progressDialog;
    final CardExampleFragment fragment;

    public FileCopyTask(CardExampleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Exception doInBackground(Clipboard... params) {
        return copyFiles(params);
    }

    @Override
    protected void onPostExecute(Exception e) {
        // The dialog is created in onPreExecute, which always runs before this method.
        progressDialog.dismiss();
        if (e == null) {
            Clipboard.getInstance().clear();
            Toast.makeText(this.fragment.getActivity(), R.string.file_pasted_successfully, Toast.LENGTH_SHORT).show();
            this.fragment.refresFiles();
        } else {
            new AlertDialog.Builder(this.fragment.getActivity()).setMessage(e.getMessage()).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        // The value is a fraction of the total; for example, 3 of 12 files gives 0.25, which shows
        // as 25 out of 100.
        float progress = values[0];
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress((int) (100.0f * progress));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.progressDialog.setTitle(this.fragment.getActivity().getString(R.string.file_paste_please_wait));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.show();
    }

    // Lets the paste listener report progress, as publishProgress is protected.
    void publishFileProgress(Float progress) {
        publishProgress(progress);
    }

    private Exception copyFiles(Clipboard... params) {
        Exception result = null;
        // A one-element array lets the listener update the count that this method created.
        final int[] progress = new int[]{0};
        try {
            int pasteFileCount = FileUtils.countFilesIn(params[0].getFiles());
            int totalFileCount = pasteFileCount;
            // The paste target is currentSelectDir, which CardClickListener sets when a file card
            // is clicked.
            params[0].paste(this.fragment.currentSelectDir, new FileProgressListener(this, progress, totalFileCount));
        } catch (IOException e) {
            result = e;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * After a cancel, onPostExecute does not run, so the dialog is dismissed here instead.
     */
    @Override
    protected void onCancelled() {
        this.progressDialog.dismiss();
    }
}
