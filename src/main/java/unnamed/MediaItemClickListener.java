/*
 * Opens a clicked card through the media fragment's openFilsFolder. The instanceof check drops
 * clicks on anything that is not a Card.
 */
package unnamed;

import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.droidtv.MediaExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.files.Card;

public final class MediaItemClickListener implements OnItemViewClickedListener {
    final MediaExampleFragment fragment;

    public MediaItemClickListener(MediaExampleFragment mediaExampleFragment) {
        this.fragment = mediaExampleFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (obj instanceof Card) {
            Card card = (Card) obj;
            // The card is passed to the fragment unchanged, and the fragment decides how to open
            // it.
            this.fragment.openFilsFolder(card);
        }
    }
}
