package unnamed;

import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.droidtv.MediaExampleFragment;

public final class MediaLoadRunnable implements Runnable {
    final MediaExampleFragment fragment;

    public MediaLoadRunnable(MediaExampleFragment mediaExampleFragment) {
        this.fragment = mediaExampleFragment;
    }

    @Override
    public final void run() {
        // A directoryFlag of "true", in any case, runs the image search. Anything else runs the
        // video search. SERIAL_EXECUTOR runs tasks one at a time.
        if (this.fragment.directoryFlag.equalsIgnoreCase("true")) {
            new ImageSearchTask(this.fragment, (byte) 0).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
        } else {
            new VideoSearchTask(this.fragment, (byte) 0).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[0]);
        }
    }
}
