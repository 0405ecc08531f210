/*
 * Runs MainFragment.updateBackground for the timer task's fragment. RefreshTimerTask posts it to
 * the fragment's handler.
 */
package unnamed;

import com.galmevio.jdroid.packagename.droidtv.MainFragment;

final class RefreshRunnable implements Runnable {
    final RefreshTimerTask task;

    RefreshRunnable(RefreshTimerTask refreshTimerTask) {
        this.task = refreshTimerTask;
    }

    @Override
    public final void run() {
        MainFragment.updateBackground(this.task.fragment);
    }
}
