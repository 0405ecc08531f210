/*
 * Handles a click on a grid card. It makes the card's file the only selected file, stores the card
 * in preferences and sets it as the fragment's currentSelectDir. Depending on the stored mode, it
 * then either opens the card through the fragment or starts DialogEditModeActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.droidtv.GridExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.DialogEditModeActivity;
import com.galmevio.jdroid.packagename.files.AppPreferences;

import java.io.File;

public final class GridItemClickListener implements OnItemViewClickedListener {
    final GridExampleFragment fragment;

    public GridItemClickListener(GridExampleFragment gridExampleFragment) {
        this.fragment = gridExampleFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Clicks on items that are not a Card are ignored.
        if (obj instanceof Card) {
            Card card = (Card) obj;
            AppPreferences.selectedFiles.clear();
            AppPreferences.selectedFiles.add(new File(card.getLocalPath()));
            this.fragment.getPreferences().setCard(card);
            this.fragment.currentSelectDir = new File(card.getLocalPath());
            // Mode 1 opens the card directly. Any other mode sets the create value to 3 before
            // launching the edit dialog with the fragment's request code.
            if (this.fragment.getPreferences().getMode() == 1) {
                this.fragment.openFilsFolder(card);
            } else {
                Intent intent = new Intent(this.fragment.getActivity(), DialogEditModeActivity.class);
                this.fragment.getPreferences().setIsCreate(3);
                this.fragment.startActivityForResult(intent, GridExampleFragment.getRequestCode(this.fragment));
            }
        }
    }
}
