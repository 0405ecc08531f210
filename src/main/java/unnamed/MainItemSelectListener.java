/*
 * Selection callback for the leanback main screen that takes no action when focus moves between
 * items; it keeps the fragment reference but never uses it.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.droidtv.DMainFragment;

public final class MainItemSelectListener implements OnItemViewSelectedListener {
    final DMainFragment fragment;

    private MainItemSelectListener(DMainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected( Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row ) {
    }

    /**
     * The public constructor; its byte argument is ignored and only tells it apart from the
     * private one.
     */
    public MainItemSelectListener(DMainFragment fragment, byte dummy ) {
        this(fragment);
    }
}
