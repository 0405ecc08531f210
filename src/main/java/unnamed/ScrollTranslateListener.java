package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmevio.jdroid.packagename.MainListFragment;

/**
 * Moves the view along with the list scroll, keeping its translation between -height (hidden) and
 * 0 (shown).
 */
public final class ScrollTranslateListener extends RecyclerView.OnScrollListener {
    final MainListFragment fragment;
    final View view;

    public ScrollTranslateListener(MainListFragment fragment, View v) {
        this.fragment = fragment;
        this.view = v;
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
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Move the view by half the scroll distance, clamped between its hidden and shown positions
        final float translationY = view.getTranslationY();
        final int toolBarHeight = view.getHeight();
        // dy / 2 is integer division, so a 5 px scroll moves the view 2 px and a 1 px scroll moves
        // it 0 px.
        if (dy > 0) {
            // Scrolling up
            float updatedTranslation = translationY - dy / 2;
            // For example, height 56, translation -50 and dy 20 give -60, which is clamped to -56.
            view.setTranslationY(Math.max(-toolBarHeight, updatedTranslation));
        } else {
            // Scrolling down
            float updatedTranslation = translationY - dy / 2;
            // The translation never rises above 0, the fully shown position.
            view.setTranslationY(Math.min(0.f, updatedTranslation));
        }
    }
}
