package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;

import com.galmevio.jdroid.packagename.MainListFragment;

/**
 * Removes the app bar's elevation while the list is at its top and restores it once the list
 * scrolls.
 */
public final class AppBarElevationListener extends RecyclerView.OnScrollListener {
     final MainListFragment fragment;
     final AppBarLayout layout;

    public AppBarElevationListener(MainListFragment fragment, AppBarLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p/>
     * <p>This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The offset is read from the fragment's list rather than from dx and dy, so layout-only
        // callbacks with dy 0 also update it.
        int scrollOffset = MainListFragment.getRecyclerView(fragment).computeVerticalScrollOffset();
        // An offset of 0 means the first row is at the top edge.
        if (scrollOffset == 0) {
            layout.setElevation(0);
        } else {
            // restoring elevation
            // while it is already there it's not going to change anything
            layout.setElevation(layout.getTargetElevation());
        }
    }
}
