package unnamed;

import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.droidtv.GridExampleFragment;

import java.io.File;

public final class LoadFilesRunnable implements Runnable {
    final GridExampleFragment fragment;

    public LoadFilesRunnable(GridExampleFragment gridExampleFragment) {
        this.fragment = gridExampleFragment;
    }

    @Override
    public final void run() {
        GridExampleFragment gridExampleFragment = this.fragment;
        // A new listing starts only when none is pending and the fragment is still shown, since
        // the load runs a second after it was asked for. FileListingTask resets pasteTask to null
        // when it finishes or is cancelled.
        if (gridExampleFragment.pasteTask == null && gridExampleFragment.getActivity() != null) {
            gridExampleFragment.pasteTask = new FileListingTask(gridExampleFragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{gridExampleFragment.currentDir});
        }
    }
}
