/*
 * Fills the file-browser fragment row by row from a background thread. It first builds a
 * "Settings" row of four action cards and a "Media" row of two. It then collects the distinct
 * nChar values from the file content provider and, for each value, queries the matching entries to
 * build a row of folder and file cards. Each row is assembled in the fragment's shared
 * pendingCards list, turned into a row by createCard and posted to the UI thread, with short
 * sleeps between steps. onPreExecute opens a progress dialog on the fragment; onPostExecute
 * dismisses it, clears loadTask and checks the directory listing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v17.leanback.widget.Row;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.Card.Type;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleFragment;
import com.galmevio.jdroid.packagename.files.AsyncResult;
import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;
import java.util.Arrays;

public final class FileLoadTask extends AsyncTask<File, Integer, AsyncResult> {
    final CardExampleFragment fragment;



    public FileLoadTask(CardExampleFragment fragment) {
        this.fragment = fragment;
    }

    // Rows reach the browse adapter on the UI thread, as its views may be laying out meanwhile.
    private void addRow(Row row) {
        // A new runnable is posted for each row, so rows appear in the order this task creates
        // them.
        this.fragment.getActivity().runOnUiThread(new AddRowRunnable(this.fragment, row));
    }

    @Override
    protected AsyncResult doInBackground(File... params) {
        AsyncResult result;
        try {
            Card card;
            File file = params[0];
            // listFiles gives null when the path is not a directory or cannot be read.
            File[] files = file.listFiles(FileUtils.DEFAULT_FILE_FILTER);
            this.fragment.pendingCards.clear();
            Card card1 = new Card();
            // These titles must match the labels CardClickListener compares against, ignoring
            // case.
            card1.setTitle("Refresh");
            card1.setCardExample(false);
            card1.setLocalImageResource("tv_card_refresh");
            card1.setType(Type.ICON);
            this.fragment.pendingCards.add(card1);
            card1 = new Card();
            card1.setTitle("Feedback");
            card1.setCardExample(false);
            card1.setLocalImageResource("action_feedback");
            card1.setType(Type.ICON);
            this.fragment.pendingCards.add(card1);
            card1 = new Card();
            card1.setTitle("Change Mode");
            card1.setCardExample(false);
            card1.setLocalImageResource("action_feedback");
            card1.setType(Type.ICON);
            this.fragment.pendingCards.add(card1);
            card1 = new Card();
            card1.setTitle("Create Folder");
            card1.setCardExample(false);
            card1.setLocalImageResource("ic_create_folder_n");
            card1.setType(Type.ICON);
            this.fragment.pendingCards.add(card1);
            // createCard is called before pendingCards is cleared again for the next row.
            addRow(this.fragment.createCard("Settings", this.fragment.pendingCards));
            // An interruption during any of these sleeps is caught below and turns the whole
            // result into an error.
            Thread.sleep(200);
            this.fragment.pendingCards.clear();
            card1 = new Card();
            card1.setTitle(this.fragment.getString(R.string.media));
            card1.setCardExample(false);
            // isDir is a string flag, compared later with "true" ignoring case.
            card1.setIsDir("true");
            card1.setLocalImageResource("tv_card_image");
            card1.setType(Type.SINGLE_LINE);
            card1.setFooterColor("#607D8B");
            this.fragment.pendingCards.add(card1);
            card1 = new Card();
            card1.setTitle("Vedios");
            card1.setCardExample(false);
            card1.setIsDir("true");
            card1.setLocalImageResource("tv_card_audio");
            card1.setType(Type.SINGLE_LINE);
            card1.setFooterColor("#607D8B");
            this.fragment.pendingCards.add(card1);
            addRow(this.fragment.createCard("Media", this.fragment.pendingCards));
            Thread.sleep(200);
            // The shared static list is refilled with distinct nChar values in the cursor's order.
            // The contains check is case-sensitive even though the sort is not; for example,
            // stored values B, a and B yield [a, B].
            AppUtils.categoryItemsFile.clear();
            String[] projection = new String[]{"nChar"};
            Cursor c = this.fragment.getActivity().getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI_FILE, projection, null, null, "nChar COLLATE NOCASE");
            if (c != null && c.getCount() > 0) {
                this.fragment.pendingCards.clear();
                c.moveToFirst();
                do {
                    String str = c.getString(c.getColumnIndex("nChar"));
                    if (!AppUtils.categoryItemsFile.contains(str)) {
                        AppUtils.categoryItemsFile.add(str);
                    }
                } while (c.moveToNext());
            }
            if (c != null)
                c.close();
            new StringBuilder(String.valueOf(AppUtils.categoryItemsFile.size())).toString();
            int i = 0;
            while (i < AppUtils.categoryItemsFile.size()) {
                Thread.sleep(200);
                String item = (String) AppUtils.categoryItemsFile.get(i);
                String[] projection2 = new String[]{"dirName", "Path", "isDir"};
                // Each nChar value gets its own query for its entries, sorted by dirName ignoring
                // case.
                Cursor cur = this.fragment.getActivity().getContentResolver().query(WeatherContract.WeatherEntry.CONTENT_URI_FILE, projection2, "nChar=?", new String[]{String.valueOf(item)}, "dirName COLLATE NOCASE");
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    this.fragment.pendingCards.clear();
                    do {
                        String dirName = cur.getString(cur.getColumnIndex("dirName"));
                        String path = cur.getString(cur.getColumnIndex("Path"));
                        String isDir = cur.getString(cur.getColumnIndex("isDir"));
                        card = new Card();
                        card.setTitle(dirName);
                        card.setLocalPath(path);
                        card.setIsDir(isDir);
                        card.setCardExample(false);
                        card.setType(Type.GRID_SQUARE);
                        // Folders show a file count in their description. Files show their
                        // formatted size and use their own path as the image resource.
                        if (isDir.equalsIgnoreCase("true")) {
                            card.setLocalImageResource("tv_card_folder");
                            card.setDescription(FileUtils.getNumFileText(new File(path)));
                            card.setFooterColor("#2a56c6");
                        } else {
                            card.setDescription(FileUtils.formatFileSize(FileUtils.getFileSize(new File(path))));
                            card.setLocalImageResource(path);
                            card.setFooterColor("#607D8B");
                        }
                        this.fragment.pendingCards.add(card);
                    } while (cur.moveToNext());
                }
                if (cur != null)
                    cur.close();
                Thread.sleep(200);
                // Each nChar value becomes one row titled with that value.
                addRow(this.fragment.createCard(item, this.fragment.pendingCards));
                Thread.sleep(200);
                i++;
            }
            result = new AsyncResult(files);
        } catch (Exception e) {
            e.printStackTrace();
            result = new AsyncResult(e);
        }
        return result;
    }

    @Override
    protected void onCancelled(AsyncResult result) {
        // loadTask is reset on both cancel and completion, so the fragment never keeps a reference
        // to a finished task.
        this.fragment.loadTask = null;
    }

    @Override
    protected void onPostExecute(AsyncResult result) {
        this.fragment.loadTask = null;
        // The dialog is stored on the fragment, so it is checked for null and visibility before
        // dismissal.
        if (this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        try {
            // A failed cast, or a null array reaching Arrays.asList, lands in the catch below and
            // shows the generic toast.
            this.fragment.listedFiles = Arrays.asList((File[]) result.getResult());
            if (this.fragment.listedFiles.isEmpty()) {
                this.fragment.showToast(this.fragment.getString(R.string.msg_directory_is_empty));
                // For an empty directory, the early return skips invalidateOptionsMenu.
                return;
            }
        } catch (Exception e) {
            this.fragment.showToast("exception was thrown while loading files");
        }
        // The options menu is rebuilt once the listing is stored.
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.fragment.progressDialog.setMessage("Please wait");
        this.fragment.progressDialog.setCancelable(false);
        this.fragment.progressDialog.show();
    }
}
