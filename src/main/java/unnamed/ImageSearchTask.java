/*
 * Finds image files under external storage and shows them as cards on the fragment. onPreExecute
 * opens a modal progress dialog. doInBackground runs one FileSearch per entry in
 * FileUtils.imageExtensions, gathers the paths in the fragment's loaded items, builds a Card for
 * each path in folderItems, and adds one CardRow holding them to fileItems. onPostExecute closes
 * the dialog, then either loads the first row's cards into the adapter and starts the entrance
 * transition, or shows a toast and finishes the activity when nothing was found.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.FileSearch;
import com.galmevio.jdroid.packagename.droidtv.MediaExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardRow;
import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;

/**
 * An asynchronous task to fetch image files based on search criteria
 */
public final class ImageSearchTask extends AsyncTask {
  final MediaExampleFragment fragment;
  ProgressDialog progressDialog;

  private ImageSearchTask(MediaExampleFragment args0) {
    fragment = args0;
  }

  ImageSearchTask(MediaExampleFragment args0, byte args1) {
    this(args0);
  }

  @Override protected final void onPreExecute() {
    progressDialog = new ProgressDialog(fragment.getActivity());
    progressDialog.setMessage("Please wait");
    // A non-cancelable dialog keeps the user from dismissing it while the scan runs; onPostExecute
    // is the only place it is closed.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override protected final Object doInBackground(Object[] args0) {
    // Clearing first keeps a rerun from adding to the previous results.
    MediaExampleFragment.loadedItemsOf(fragment).clear();
    for (String mExt : FileUtils.imageExtensions) {
      FileSearch mSearch = new FileSearch();
      // Each extension searches the whole storage tree again, so the scan costs one full walk per
      // image extension.
      mSearch.searchDirectory(Environment.getExternalStorageDirectory(), mExt);
      int size = mSearch.getResult().size();
      if (size != 0) {
        MediaExampleFragment.loadedItemsOf(fragment).addAll(mSearch.getResult());
        for (Object temp : mSearch.getResult()) {
        }
      }
    }

    if (fragment.folderItems != null) {
      fragment.folderItems.clear();
    }
    if (MediaExampleFragment.loadedItemsOf(fragment).size() > 0) {
      for (String fileName : MediaExampleFragment.loadedItemsOf(fragment)) {
        File mFile = new File(fileName);

        String isDirectory = "false";

        // Folders get the folder icon, a file-count description and a blue footer; files use their
        // own path as the image and a gray footer.
        if (mFile.isDirectory()) {
          isDirectory = "true";
        }
        Card card = new Card();
        card.setTitle(mFile.getName());
        card.setLocalPath(mFile.getAbsolutePath());
        card.setIsDir(isDirectory);
        card.setCardExample(true);
        card.setType(Card.Type.SQUARE_BIG);
        if (isDirectory.equalsIgnoreCase("true")) {
          card.setLocalImageResource("tv_card_folder");
          card.setDescription(FileUtils.getNumFileText(mFile));
          card.setFooterColor("#2a56c6");
        } else {
          card.setDescription("");

          card.setLocalImageResource(mFile.getPath());

          card.setFooterColor("#607D8B");
        }
        fragment.folderItems.add(card);
      }
      CardRow cardRow = new CardRow();
      cardRow.setmTitle("Title");
      cardRow.setmType(0);

      // The row takes the fragment's folderItems list as its cards.
      cardRow.setmCards(fragment.folderItems);

      fragment.fileItems.add(cardRow);
    }

    return "Executed";
  }

  @Override protected final void onPostExecute(Object result) {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
    new StringBuilder().append(MediaExampleFragment.loadedItemsOf(fragment).size());

    if (MediaExampleFragment.loadedItemsOf(fragment).size() > 0) {

      if (MediaExampleFragment.adapterOf(fragment) != null) {
        MediaExampleFragment.adapterOf(fragment).clear();
      }

      // The adapter is refilled from the cards of the first row in fileItems.
      MediaExampleFragment.adapterOf(fragment)
          .addAll(0, ((CardRow) fragment.fileItems.get(0)).getCards());

      fragment.startEntranceTransition();
    } else {
      Toast.makeText(fragment.getActivity(), "No image found", Toast.LENGTH_LONG).show();
      // An empty result closes the whole activity after the toast.
      fragment.getActivity().finish();
    }
  }

  @Override protected final void onProgressUpdate(Object[] args0) {
  }
}
