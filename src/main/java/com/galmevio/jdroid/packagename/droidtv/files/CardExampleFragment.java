/*
 * Runs the Leanback browse screen of a file manager. On start it points currentDir at the external
 * storage root, sets up search and card click listeners, and runs a FileLoadTask on the thread
 * pool to fill the rows adapter; createCard builds each row from a list of Cards. Chosen file
 * operations come back through onActivityResult. It reads the operation code, card, new name and
 * selected files from app preferences and the shared AppPreferences.selectedFiles collection, then
 * acts on the file system or the Clipboard. Operations that change the listing end in refresFiles,
 * which restarts through PrepareActivity instead of reloading in place.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.Row;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.GridExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.PrepareActivity;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.IntentUtils;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;
import com.galmevio.jdroid.packagename.sync.user;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CardClickListener;
import unnamed.CardExampleClickListener;
import unnamed.FileCopyTask;
import unnamed.FileLoadTask;

public class CardExampleFragment extends BrowseFragment {
    public static final String EXTRA_DIR = "directory";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_SCROLL_POSITION = "scroll_position";
    public static final String EXTRA_SELECTED_FILES = "selected_files";
    /**
     * Request codes matched in onActivityResult; the delete confirmation uses a separate literal
     * 103.
     */
    private final int modeRequestCode = 101;
    private final int operationRequestCode = 102;
    private ArrayObjectAdapter rowsAdapter;
    /**
     * onActivityCreated starts a listing only while this is null, and onDestroy cancels whatever
     * it holds.
     */
    public AsyncTask loadTask = null;
    public File currentDir;
    public File currentSelectDir;
    /**
     * Written by checkEmpty with the filtered children of the last folder it checked.
     */
    public List<File> listedFiles = null;
    public File nextDir = null;
    public ArrayList<Card> pendingCards = new ArrayList();
    public static final String EXTRA_IS_DIR = "EXTRA_IS_DIR";

    public ProgressDialog progressDialog;

    /**
     * These static accessors read private fields of the given instance, so code without access to
     * those fields can still get them.
     */
    public static int getOperationRequestCode(CardExampleFragment fragment) {
        return fragment.operationRequestCode;
    }

    public static int getModeRequestCode(CardExampleFragment fragment) {
        return fragment.modeRequestCode;
    }

    public static ArrayObjectAdapter getRowsAdapter(CardExampleFragment fragment) {
        return fragment.rowsAdapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Appending an empty string turns the storage root into its path string, so currentDir is
        // a new File for that same root.
        currentDir = new File(Environment.getExternalStorageDirectory() + "");

        setHeadersState(BrowseFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        setTitle(getString(R.string.app_name));

        setOnSearchClickedListener(new CardExampleClickListener(this));

        setOnItemViewClickedListener(new CardClickListener(this));

        // The entrance transition is prepared before the adapter is set and started right after
        // the load is launched, so it does not wait for the listing to finish.
        prepareEntranceTransition();

        rowsAdapter = new ArrayObjectAdapter(new ShadowRowPresenterSelector());
        setAdapter(rowsAdapter);

        // The null check stops a second listing task from starting if this callback runs again on
        // the same instance.
        if (loadTask == null)
            this.loadTask = new FileLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentDir);

        startEntranceTransition();
    }

    /**
     * Returns null once the fragment is detached from its activity, and getAppPreferences2 passes
     * that null on.
     */
    private FileManagerApplication getFileManagerApplication() {
        if (getActivity() == null)
            return null;

        return (FileManagerApplication) getActivity().getApplication();
    }

    public final AppPreferences getAppPreferences2() {
        if (getFileManagerApplication() == null)
            return null;

        return getFileManagerApplication().getAppPreferences();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Mode chooser result: mode 1 reports view mode and any other value reports edit mode.
        if (requestCode == this.modeRequestCode && resultCode == Activity.RESULT_OK) {
            if (getAppPreferences2().getMode() == 1) //view
            {
                Toast.makeText(getActivity(), "You have change View Mode", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "You have change Edit Mode", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == this.operationRequestCode && resultCode == Activity.RESULT_OK) {
            // Operation chooser result: each branch reads the operation code again from
            // preferences. Codes not handled here, such as 6, fall through to clearing the
            // clipboard.
            if (getAppPreferences2().getOpration() == 1) //open File/Folder
            {
                openFilsFolder(getAppPreferences2().getCard());
            } else if (getAppPreferences2().getOpration() == 2) //Delete files
            {
                // The prompt counts AppPreferences.selectedFiles. The actual delete waits until
                // request code 103 returns RESULT_OK.
                getAppPreferences2().setDeleteMessage(getString(R.string.message_dialog_bodyx, AppPreferences.selectedFiles.size()));
                Intent i = new Intent(getActivity(),
                        DialogConformationActivity.class);
                startActivityForResult(i, 103);
            } else if (getAppPreferences2().getOpration() == 3) // Cut
            {
                // Cut and copy only record the files in the Clipboard singleton; the move or copy
                // happens later through pasteFiles.
                Clipboard.getInstance().addFiles(AppPreferences.selectedFiles, Clipboard.FileAction.Cut);
                Toast.makeText(getActivity(), R.string.message_cut_files, Toast.LENGTH_SHORT).show();
            } else if (getAppPreferences2().getOpration() == 4) // Rename
            {
                try {
                    String files_name = "";
                    String fileExt = "";
                    files_name = getAppPreferences2().getCard().getTitle();
                    if (getAppPreferences2().getCard().getIsDir().equalsIgnoreCase("false")) {
                        fileExt = FileUtils.getFileExtension(files_name);
                    } else fileExt = "";

                    String newExt = (!fileExt.equalsIgnoreCase("")) ? ("." + fileExt) : fileExt;
                    String newFilePath = getAppPreferences2().getReName() + newExt;
                    // Only the first selected file is renamed, and it stays in its existing parent
                    // directory.
                    File oldFile = (File) AppPreferences.selectedFiles.toArray()[0];
                    File newFile = new File(oldFile.getParentFile(), newFilePath);
                    // renameTo reports failure by returning false, which shows a toast with the
                    // attempted name; exceptions go to the catch below.
                    if (oldFile.renameTo(newFile)) {
                        Toast.makeText(getActivity(), R.string.messahe_file_ranamed, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    } else
                        Toast.makeText(getActivity(), getActivity().getString(R.string.error_rename_file, newFilePath), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (getAppPreferences2().getOpration() == 5) //File Properties
            {
                if (!AppPreferences.selectedFiles.isEmpty()) {
                    FileUtils.showFileInfo(AppPreferences.selectedFiles, getActivity());
                }
            } else if (getAppPreferences2().getOpration() == 7) //paste files
            {
                pasteFiles();
            } else if (getAppPreferences2().getOpration() == 8) // copy
            {
                Clipboard.getInstance().addFiles(AppPreferences.selectedFiles, Clipboard.FileAction.Copy);
                Toast.makeText(getActivity(), R.string.message_copied_files, Toast.LENGTH_SHORT).show();
            } else if (getAppPreferences2().getOpration() == 9) // create folder
            {
                try {
                    String newFileName = getAppPreferences2().getReName();
                    // The first selected file serves as the parent folder, unlike operation 10,
                    // which creates the folder inside currentDir.
                    File oldFile = (File) AppPreferences.selectedFiles.toArray()[0];
                    File newFile = new File(oldFile, newFileName);
                    // mkdirs also creates missing parents. It returns false when the folder
                    // already exists, which shows the error toast.
                    boolean isCreated = newFile.mkdirs();
                    if (isCreated) {
                        Toast.makeText(getActivity(), R.string.messahe_new_folder_created, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    } else
                        Toast.makeText(getActivity(), R.string.error_new_folder_created, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (getAppPreferences2().getOpration() == 10) // create folder main
            {
                try {
                    String newFileName = getAppPreferences2().getReName();
                    File newFile = new File(currentDir, newFileName);
                    boolean isCreated = newFile.mkdirs();
                    if (isCreated) {
                        Toast.makeText(getActivity(), R.string.messahe_new_folder_created, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    } else
                        Toast.makeText(getActivity(), R.string.error_new_folder_created, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (getAppPreferences2().getOpration() == 11) // Feedback
            {
                // The new-name preference is reused as the feedback text.
                feed(getAppPreferences2().getReName());
            } else Clipboard.getInstance().clear();

        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Reached only after the confirmation screen returns RESULT_OK; the toast shows how
            // many files deleteFiles reports as deleted.
            int delCount = FileUtils.deleteFiles(AppPreferences.selectedFiles);
            Toast.makeText(getActivity(), getString(R.string.message_delete_file, delCount), Toast.LENGTH_SHORT).show();
            refresFiles();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    public void pasteFiles() {
        // Copies or moves the Clipboard contents on the thread pool through FileCopyTask, so this
        // call returns at once.
        new FileCopyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Clipboard.getInstance());
    }

    /**
     * A directory card opens GridExampleActivity with its path and title, or shows only a toast
     * when checkEmpty finds no visible children. Any other card is opened with a file-viewing
     * intent.
     */
    public void openFilsFolder(Card card) {
        // isDir is a string, so the check is a case-insensitive match on true.
        if (card.getIsDir().equalsIgnoreCase("true")) {
            if (!checkEmpty(new File(card.getLocalPath()))) {
                Intent intent = new Intent(getActivity(), GridExampleActivity.class);
                intent.putExtra(EXTRA_DIR, "" + card.getLocalPath());
                intent.putExtra(EXTRA_NAME, "" + card.getTitle());
                startActivity(intent);
            } else showToast(getString(R.string.forder_empty_message));
        } else {
            File target;
            target = new File(card.getLocalPath());
            if (target.isDirectory())
                throw new IllegalArgumentException("File cannot be a directory!");
            Intent intent = IntentUtils.createFileOpenIntent(target);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent = Intent.createChooser(intent, getString(R.string.intent_chooser_title_open_file, target.getName()));
                startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(e.getMessage())
                        .setTitle(R.string.error_default)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * As a side effect, stores the filtered listing in listedFiles; a folder that cannot be read
     * counts as empty.
     */
    public boolean checkEmpty(File folder) {
        File[] children = folder.listFiles(FileUtils.DEFAULT_FILE_FILTER);
        listedFiles = Arrays.asList(children == null ? new File[0] : children);
        return listedFiles.isEmpty();
    }

    /**
     * Wraps the cards, in list order, in a CardListRow whose header text is the title.
     * CardPresenterSelector picks each card's presenter from its type.
     */
    public Row createCard(String title, ArrayList<Card> cards) {
        CardRow mCard = new CardRow();
        mCard.setmTitle(title);
        ArrayObjectAdapter cardRowAdapter = new ArrayObjectAdapter(new CardPresenterSelector(getActivity()));

        for (Card cd : cards) {
            cardRowAdapter.add(cd);
        }
        HeaderItem headerCard = new HeaderItem(mCard.getTitle());

        return new CardListRow(headerCard, cardRowAdapter, mCard);
    }


    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Asks a listing that is still running to stop, with interruption, before the fragment
        // goes away.
        if (this.loadTask != null)
            this.loadTask.cancel(true);

        super.onDestroy();
    }

    /**
     * Refreshes by setting the static isRefreshApps flag, launching PrepareActivity tagged with
     * isFrom FE and finishing the host activity. The listing is therefore rebuilt from a new
     * start, not inside this fragment.
     */
    public void refresFiles() {
        PrepareActivity.isRefreshApps = true;
        Intent i = new Intent(getActivity(), PrepareActivity.class);
        i.putExtra("isFrom", "FE");
        startActivity(i);
        getActivity().finish();
    }

    public void feed(String feedback) {
        // Stores one feedback record per device under feedback, then the app name string, then the
        // device id. setValue replaces any earlier record at that path, so a device keeps only its
        // latest feedback.
        String id = AppUtils.getDeviceID(getActivity());
        user user = new user(id, feedback, getActivity().getPackageName());
        FirebaseDatabase.getInstance().getReference().child("feedback").child(getString(R.string.fb_app_name)).child(id).setValue(user);


    }


}
