/*
 * Lists one directory on a background thread and turns each entry into a grid card, then fills the
 * fragment's card adapter on the UI thread. The background work fills the fragment's
 * selectedFileList and appends a CardRow to fileList, and onPostExecute then reads cards from the
 * first row of fileList. Both finishing paths reset the fragment's pasteTask to null, which
 * LoadFilesRunnable checks before it starts a new listing. Errors travel back inside the
 * AsyncResult instead of being thrown.
 */
package unnamed;

import android.os.AsyncTask;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.GridExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardRow;
import com.galmevio.jdroid.packagename.files.AsyncResult;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.FileUtils.FileNameComparator;

import java.io.File;
import java.util.Arrays;

public final class FileListingTask extends AsyncTask<File, File, AsyncResult> {
    final GridExampleFragment fragment;

    FileListingTask(GridExampleFragment gridExampleFragment) {
        this.fragment = gridExampleFragment;
    }

    @Override
    protected final void onCancelled(AsyncResult asyncResult) {
        this.fragment.pasteTask = null;
    }

    @Override
    protected final void onPostExecute(AsyncResult asyncResult) {
        this.fragment.pasteTask = null;
        try {
            // Any exception raised while reading the result or filling the adapter is caught below
            // and shown as a toast.
            this.fragment.emptyCheckFiles = Arrays.asList((Object[]) asyncResult.getResult());
            if (!this.fragment.emptyCheckFiles.isEmpty()) {
                if (GridExampleFragment.getCardAdapter(this.fragment) != null) {
                    GridExampleFragment.getCardAdapter(this.fragment).clear();
                }
                // The cards come from the first CardRow in fileList, the row that loadCards
                // appends.
                GridExampleFragment.getCardAdapter(this.fragment).addAll(0, ((CardRow) this.fragment.fileList.get(0)).getCards());
                this.fragment.startEntranceTransition();
            } else {
                this.fragment.showToast(this.fragment.getString(R.string.no_files));
                // An empty listing returns early, so the options menu is not invalidated.
                return;
            }
        } catch (Exception e) {
            this.fragment.showToast(e.getMessage());
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    protected final AsyncResult doInBackground(File... fileArr) {
        return loadCards(fileArr);
    }

    private AsyncResult loadCards(File... fileArr) {
        try {
            File[] listFiles = fileArr[0].listFiles(FileUtils.DEFAULT_FILE_FILTER);
            if (listFiles != null) {
                // Cancellation is checked once, after listing and before any card is built. A
                // cancelled task returns an error result.
                if (!isCancelled()) {
                    Arrays.sort(listFiles, new FileNameComparator());
                    if (this.fragment.selectedFileList != null) {
                        this.fragment.selectedFileList.clear();
                    }
                    for (File file : listFiles) {
                        // The directory flag is kept as the string "true" or "false", because that
                        // is the type setIsDir takes. The later compare ignores case.
                        String str = "false";
                        if (file.isDirectory()) {
                            str = "true";
                        }
                        Card card = new Card();
                        card.setTitle(file.getName());
                        card.setLocalPath(file.getAbsolutePath());
                        card.setIsDir(str);
                        card.setCardExample(true);
                        card.setType(Card.Type.GRID_SQUARE);
                        if (str.equalsIgnoreCase("true")) {
                            card.setLocalImageResource("tv_card_folder");
                            // Folders show an item-count text and the folder image. Files show
                            // their formatted size and use their own path as the image resource.
                            card.setDescription(FileUtils.getNumFileText(file));
                            card.setFooterColor("#2a56c6");
                        } else {
                            card.setDescription(FileUtils.formatFileSize(FileUtils.getFileSize(file)));
                            card.setLocalImageResource(file.getPath());
                            card.setFooterColor("#607D8B");
                        }
                        this.fragment.selectedFileList.add(card);
                    }
                    CardRow cardRow = new CardRow();
                    cardRow.setmTitle("Title");
                    cardRow.setmType(0);
                    cardRow.setmCards(this.fragment.selectedFileList);
                    this.fragment.fileList.add(cardRow);
                    return new AsyncResult(listFiles);
                }
                throw new Exception("Task cancelled");
            }
            // A null from listFiles means the path could not be listed as a directory. It becomes
            // an error carrying the not_a_directory message with the folder's name.
            throw new NullPointerException(this.fragment.getString(R.string.not_a_directory, fileArr[0].getName()));
        } catch (Exception e) {
            return new AsyncResult(e);
        }
    }
}
