/*
 * Routes clicks on file-browser cards by comparing each card's title, ignoring case, with fixed
 * labels. Media and "Vedios" open MediaExampleActivity with a "directory" extra of "true" or
 * "false". Refresh reloads the fragment's files. Feedback and Create Folder open
 * DialogEditModeActivity after storing an isCreate code in preferences. Change Mode opens
 * DialogExampleActivity. Any other card is taken as a file or folder: it becomes the only entry of
 * the shared selection and the fragment's current directory. It is then opened directly in mode 1,
 * or sent to the edit dialog in any other mode.
 */
package unnamed;

import android.content.Intent;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.MediaExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.files.DialogEditModeActivity;
import com.galmevio.jdroid.packagename.droidtv.files.DialogExampleActivity;
import com.galmevio.jdroid.packagename.files.AppPreferences;

import java.io.File;

public final class CardClickListener implements OnItemViewClickedListener {
    final CardExampleFragment fragment;

    public CardClickListener(CardExampleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Items that are not Card objects are ignored.
        if (item instanceof Card) {
            final Card card = (Card) item;
            // The labels must equal the titles FileLoadTask gives its cards. Because the match
            // ignores case, the "Feedback" card matches the "feedback" branch below.
            if (card.getTitle().equalsIgnoreCase(fragment.getString(R.string.media))) {
                Intent intent = new Intent(this.fragment.getActivity(), MediaExampleActivity.class);
                intent.putExtra("directory", "true");
                this.fragment.startActivity(intent);
            } else if (card.getTitle().equalsIgnoreCase("Vedios")) {
                Intent intent = new Intent(this.fragment.getActivity(), MediaExampleActivity.class);
                intent.putExtra("directory", "false");
                this.fragment.startActivity(intent);
            } else if (card.getTitle().equalsIgnoreCase("Refresh")) {
                this.fragment.refresFiles();
            } else if (card.getTitle().equalsIgnoreCase("feedback")) {
                Intent intent = new Intent(this.fragment.getActivity(), DialogEditModeActivity.class);
                // isCreate is stored before the dialog starts. Each use of DialogEditModeActivity
                // gets its own value: 2 here, 1 for Create Folder and 3 for a file card.
                this.fragment.getAppPreferences2().setIsCreate(2);
                // Results come back under the operation request code, while Change Mode uses the
                // separate mode request code, so onActivityResult can tell the two dialogs apart.
                this.fragment.startActivityForResult(intent, CardExampleFragment.getOperationRequestCode(this.fragment));
            } else if (card.getTitle().equalsIgnoreCase("Change Mode")) {
                Intent intent = new Intent(this.fragment.getActivity(), DialogExampleActivity.class);
                this.fragment.startActivityForResult(intent, CardExampleFragment.getModeRequestCode(this.fragment));
            } else if (card.getTitle().equalsIgnoreCase("Create Folder")) {
                Intent intent = new Intent(this.fragment.getActivity(), DialogEditModeActivity.class);
                this.fragment.getAppPreferences2().setIsCreate(1);
                this.fragment.startActivityForResult(intent, CardExampleFragment.getOperationRequestCode(this.fragment));
            } else {
                // The static selection is cleared first, so afterwards it holds exactly this one
                // file.
                AppPreferences.selectedFiles.clear();
                AppPreferences.selectedFiles.add(new File(card.getLocalPath()));
                this.fragment.getAppPreferences2().setCard(card);
                // currentSelectDir is also the folder FileCopyTask pastes into.
                this.fragment.currentSelectDir = new File(card.getLocalPath());
                // Mode 1 opens the folder in place; every other mode value goes through the edit
                // dialog with isCreate set to 3.
                if (this.fragment.getAppPreferences2().getMode() == 1) {
                    this.fragment.openFilsFolder(card);
                } else {
                    Intent intent = new Intent(this.fragment.getActivity(), DialogEditModeActivity.class);
                    this.fragment.getAppPreferences2().setIsCreate(3);
                    this.fragment.startActivityForResult(intent, CardExampleFragment.getOperationRequestCode(this.fragment));
                }
            }
        }
    }
}
