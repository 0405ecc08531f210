/*
 * Reacts to selection changes in MainFragment's browse rows. Only when the selected item is a
 * modeltvApps does it ask the fragment to update its background, through the static
 * scheduleBackgroundUpdate. The listener keeps just the fragment it was built for and holds no
 * other state between selections.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.droidtv.MainFragment;
import com.galmevio.jdroid.packagename.droidtv.modeltvApps;

public final class BrowseItemSelectListener implements OnItemViewSelectedListener {
    final MainFragment fragment;

    private BrowseItemSelectListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public BrowseItemSelectListener(MainFragment mainFragment, byte b) {
        this(mainFragment);
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only app items schedule a background update. Other selections leave the background
        // unchanged.
        if (obj instanceof modeltvApps) {
            // The fragment is passed in because the method is static; it is the same fragment
            // every time this listener fires.
            MainFragment.scheduleBackgroundUpdate(this.fragment);
        }
    }
}
