/*
 * On each timer tick, posts a RefreshRunnable to the fragment's handler, so the background update
 * runs on that handler's thread rather than the timer's.
 */
package unnamed;

import com.galmevio.jdroid.packagename.droidtv.MainFragment;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    final MainFragment fragment;

    private RefreshTimerTask(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public RefreshTimerTask(MainFragment mainFragment, byte b) {
        this(mainFragment);
    }

    @Override
    public final void run() {
        MainFragment.getHandler(this.fragment).post(new RefreshRunnable(this));
    }
}
