/*
 * Pastes the first clipboard into the fragment's currentSelectDir on a background thread while a
 * progress dialog shows the share of files done. onPreExecute must build the dialog before any
 * progress or completion callback arrives, because those callbacks use it directly. On success the
 * shared clipboard is cleared, a short toast is shown and the file grid is refreshed. A failure
 * shows its message in an alert instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.GridExampleFragment;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;

import java.io.IOException;

public final class ClipboardPasteTask extends AsyncTask<Clipboard, Float, Exception> {
    final GridExampleFragment fragment;
    ProgressDialog progressDialog;

    @Override
    protected final Exception doInBackground(Clipboard... clipboardArr) {
        return pasteClipboards(clipboardArr);
    }

    public ClipboardPasteTask(GridExampleFragment gridExampleFragment) {
        this.fragment = gridExampleFragment;
    }

    private Exception pasteClipboards(Clipboard... clipboardArr) {
        try {
            // The total is counted before pasting so each file callback can become a fraction. The
            // shared array starts at zero, and PasteProgressListener increments it.
            int countFilesIn = FileUtils.countFilesIn(clipboardArr[0].getFiles());
            clipboardArr[0].paste(this.fragment.currentSelectDir, new PasteProgressListener(this, new int[]{0}, countFilesIn));
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // The IOException is returned rather than thrown, so onPostExecute can show its
            // message on the UI thread.
            return e;
        }
    }

    // Lets the paste listener publish progress, since publishProgress is protected.
    final void reportProgress(Float... progress) {
        publishProgress(progress);
    }

    @Override
    protected final void onProgressUpdate(Float... progress) {
        float floatValue = progress[0].floatValue();
        this.progressDialog.setMax(100);
        // The fraction is scaled to the 0 to 100 range, so 0.25 becomes 25.
        this.progressDialog.setProgress((int) (100.0f * floatValue));
    }

    @Override
    protected final void onPostExecute(Exception exc) {
        this.progressDialog.dismiss();
        if (exc == null) {
            Clipboard.getInstance().clear();
            Toast.makeText(this.fragment.getActivity(), R.string.upload_success, 0).show();
            this.fragment.refresFiles();
            return;
        }
        new AlertDialog.Builder(this.fragment.getActivity()).setMessage(exc.getMessage()).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.progressDialog.setTitle(this.fragment.getActivity().getString(R.string.xFiles));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(1);
        this.progressDialog.show();
    }

    @Override
    protected final void onCancelled() {
        this.progressDialog.dismiss();
    }
}
