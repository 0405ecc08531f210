/*
 * Receives selection changes on the chooser rows and does nothing with them. The fragment
 * reference is stored but never read.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.droidtv.MainChooserFragment;

public final class MainChooserSelectListener implements OnItemViewSelectedListener {
    final MainChooserFragment fragment;

    private MainChooserSelectListener(MainChooserFragment mainChooserFragment) {
        this.fragment = mainChooserFragment;
    }

    /**
     * The byte parameter is ignored and only separates this constructor from the private one.
     */
    public MainChooserSelectListener(MainChooserFragment mainChooserFragment, byte b) {
        this(mainChooserFragment);
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
    }
}
