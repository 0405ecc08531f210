/*
 * Shows the entries of one directory as a five-column Leanback grid of cards. currentDir and
 * currentTitle are the navigation state: onCreate seeds them from the arguments, openFilsFolder
 * and manageBack move them down or up one level, and each move calls reLoad, which schedules
 * LoadFilesRunnable one second later. File operations come back through onActivityResult: request
 * 102 dispatches on the operation code stored in AppPreferences and mostly acts on
 * AppPreferences.selectedFiles, request 103 carries a confirmed deletion, and request 101 reports
 * a mode change. Operations that change the disk call refresFiles, which restarts PrepareActivity
 * in a new task and finishes the host activity.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v17.leanback.app.VerticalGridFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.FocusHighlight;
import android.support.v17.leanback.widget.VerticalGridPresenter;
import android.widget.Toast;

import com.galmevio.jdroid.packagename.droidtv.files.Card;
import com.galmevio.jdroid.packagename.droidtv.files.CardPresenterSelector;
import com.galmevio.jdroid.packagename.droidtv.files.DialogConformationActivity;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.IntentUtils;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClipboardPasteTask;
import unnamed.GridItemClickListener;
import unnamed.LoadFilesRunnable;

/*
 * Grid of the files and folders in the current directory.
 */
public class GridExampleFragment extends VerticalGridFragment  {

    //region variable
    private final int COLUMNS = 5;
    /**
     * Backs the grid; it is created in onCreate around a CardPresenterSelector and handed out
     * through the static getCardAdapter.
     */
    private ArrayObjectAdapter adapter;
    /**
     * Request code for the operation result that onActivityResult matches as 102 before reading
     * the stored operation; getRequestCode exposes it.
     */
    private int operationRequestCode = 102;
    //endregion
    public static int getRequestCode(GridExampleFragment fragment) {
        return fragment.operationRequestCode;
    }

    public static ArrayObjectAdapter getCardAdapter(GridExampleFragment fragment) {
        return fragment.adapter;
    }
    /**
     * Directory being shown; it stays null when the arguments carry no directory, and
     * checkHaveParent, manageBack and the folder-creating operations all read it.
     */
    public File currentDir;
    public File currentSelectDir;
    /**
     * onDestroy cancels this task, with interruption, whenever it is non-null.
     */
    public AsyncTask pasteTask = null;
    public File nextDir = null;
    /**
     * Children found by the last checkEmpty call; Arrays.asList gives a fixed-size list, so
     * entries cannot be added or removed.
     */
    public List emptyCheckFiles = null;
    /**
     * reLoad reapplies this title, so it has to be updated before reLoad whenever the directory
     * changes.
     */
    String currentTitle = "";
    public List fileList = new ArrayList();
    public List<Card> selectedFileList = new ArrayList<Card>();

    //region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default title from a string resource, replaced below when the arguments carry
        // extra_name.
        currentTitle =getString(2131361900);

        // Arguments are optional; with no directory key, currentDir stays null.
        Bundle bundle=getArguments();
        if (bundle!=null && bundle.containsKey("directory")) {
            currentDir = new File(bundle.getString("directory"));
        }

        if (bundle!=null && bundle.containsKey("extra_name")) {
            currentTitle = bundle.getString("extra_name");
        }

        setTitle(currentTitle);
        // Focused cards zoom by the medium factor, and the grid has COLUMNS, that is 5, columns.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        gridPresenter.setNumberOfColumns(COLUMNS);
        setGridPresenter(gridPresenter);
        // Card clicks go to GridItemClickListener, which receives this fragment.
        setOnItemViewClickedListener(new GridItemClickListener(this));
        CardPresenterSelector cardPresenter = new CardPresenterSelector(getActivity());
        adapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(adapter);
        // The first load is scheduled only after the adapter and presenters exist.
        reLoad();
    }
    //endregion

    //region reLoad
    public void reLoad(){
        setTitle(currentTitle);
        // Leanback holds back the grid's entrance animation until startEntranceTransition is
        // called.
        prepareEntranceTransition();
        // The load runs one second (1000 ms) later through a new Handler, which is bound to the
        // looper of the calling thread.
        new Handler().postDelayed(new LoadFilesRunnable(this), 1000);
    }
    //endregion

    //region showToast
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
    //endregion

    //region getFileManagerApp
    private FileManagerApplication getFileManagerApp() {
        // Returns null once the fragment is detached; getPreferences passes that null on, and
        // onActivityResult dereferences it without a check.
        return getActivity() == null ? null : (FileManagerApplication) getActivity().getApplication();
    }
    //endregion

    //region getPreferences
    public final AppPreferences getPreferences() {
        return getFileManagerApp() == null ? null : getFileManagerApp().getAppPreferences();

    }
    //endregion

    //region openFilsFolder
    public void openFilsFolder(Card card) {

        // Card stores its folder flag as the text "true" or "false", compared here ignoring case.
        if (card.getIsDir().equalsIgnoreCase("true")) {
            File selectedFile = new File(card.getLocalPath());
            // An empty or unreadable folder is not entered: the user gets a toast, and currentDir
            // and currentTitle stay unchanged.
            if (!checkEmpty(selectedFile)) {
                currentDir = selectedFile;
                currentTitle = card.getTitle();
                reLoad();
            } else {
                showToast(getString(2131361962));
            }

        } else {
            File file = new File(card.getLocalPath());

            // A card not flagged as a folder that still points at a directory is rejected with an
            // exception instead of being opened.
            if (file.isDirectory()) {
                throw new IllegalArgumentException("File cannot be a directory!");
            }

            Intent intent = IntentUtils.createFileOpenIntent(file);

            try {
                // If no activity handles the intent, a chooser titled with a message built from
                // the file name is offered; any other exception shows its message in a dialog.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                final String message = getString(2131361992, file.getName());
                startActivity(Intent.createChooser(intent, message));
            } catch (Exception e) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(e.getMessage())
                        .setTitle(2131361947)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }

        }

    }
    //endregion

    //region checkHaveParent
    public boolean checkHaveParent() {
        boolean isBack = false;
        // Example with the storage root at /storage/emulated/0: currentDir .../0/Music/Rock has
        // parent .../0/Music, so the result is true; currentDir .../0/Music has the root itself as
        // parent, so the result is false. The paths are compared as text, ignoring case.
        // currentDir must be non-null and must have a parent, or this line or the next throws.
        File parentFile = currentDir.getParentFile();
        if (!parentFile.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().toString())) {
            isBack = true;
        }
        return isBack;
    }
    //endregion

    //region manageBack
    public void manageBack() {
        // Moves up one level without checking anything itself; the shown caller calls
        // checkHaveParent first. The title becomes the parent's own name, for example Music.
        File dir = currentDir.getParentFile();
        currentDir = dir;
        currentTitle = dir.getName();
        reLoad();

    }
    //endregion

    //region checkEmpty
    public boolean checkEmpty(File dir){
        // Only entries passing the default filter count, so a folder holding only filtered-out
        // entries is treated as empty, as is one that cannot be read.
        File[] children = dir.listFiles(FileUtils.DEFAULT_FILE_FILTER);
        // listFiles returns null for a path that is not a directory or cannot be read; mapping
        // that null to an empty array keeps isEmpty from throwing.
        emptyCheckFiles = Arrays.asList(children == null ? new File[0] : children);
        return emptyCheckFiles.isEmpty();
    }
    //endregion

    //region onDestroy
    @Override
    public void onDestroy() {
        // Stops a running paste before the fragment is torn down.
        if (pasteTask != null) {
            pasteTask.cancel(true);
        }
        super.onDestroy();
    }
    //endregion

    //region onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101: preferences mode 1 is reported as View and any other value as Edit, so mode
        // 1 yields "You have change View Mode".
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            boolean mode = (getPreferences().getMode() == 1);

            String messagePrefix = "You have change ";
            String messagePostfix = "";

            String message = messagePrefix;

            if (mode) {
                messagePostfix = "View";
            } else {
                messagePostfix = "Edit";
            }

            message += messagePostfix + " Mode";
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else if (requestCode == operationRequestCode && resultCode == Activity.RESULT_OK) {

            // Request 102: the operation code stored in preferences picks the action. 1 opens the
            // stored card, 2 asks to confirm deletion, 3 and 8 put the selection on the clipboard
            // as cut or copy, 4 renames, 5 shows info, 7 pastes, and 9 and 10 create a folder.
            if (getPreferences().getOpration() == 1) {
                openFilsFolder(getPreferences().getCard());
            } else if (getPreferences().getOpration() == 2) {
                // The message includes the number of selected files and is stored in preferences
                // before the confirmation activity starts; that activity's OK result arrives as
                // request 103 below.
                String message = getString(2131361926, AppPreferences.selectedFiles.size());
                getPreferences().setDeleteMessage(message);
                startActivityForResult(new Intent(getActivity(), DialogConformationActivity.class), 103);
            } else if (getPreferences().getOpration() == 3) {
                Clipboard clipboard = Clipboard.getInstance();
                clipboard.addFiles(AppPreferences.selectedFiles, Clipboard.FileAction.Cut);
                Toast.makeText(getActivity(), 2131361990, Toast.LENGTH_SHORT).show();
            } else if (getPreferences().getOpration() == 4) {
                try {
                    // The old extension is carried over to the new name, but folders get none.
                    // Example: report.pdf, with extension pdf, renamed to summary becomes
                    // summary.pdf; a folder renamed to New stays New.
                    String title = getPreferences().getCard().getTitle();
                    String title_ext = "";
                    if (getPreferences().getCard().getIsDir().equalsIgnoreCase("false")) {
                        title_ext = FileUtils.getFileExtension(title);
                    }
                    if (!title_ext.equalsIgnoreCase("")) {
                        title_ext = "." + title_ext;
                    }
                    String newFilename = getPreferences().getReName() + title_ext;
                    // The first element of the selection in its iteration order is the file
                    // renamed; an empty selection throws, and the catch below turns that into a
                    // toast.
                    File file = ((File) AppPreferences.selectedFiles.toArray()[0]);
                    final File renamed = new File(file.getParentFile(), newFilename);
                    // renameTo reports failure by returning false instead of throwing, which leads
                    // to the failure toast that names the target.
                    boolean success = file.renameTo(renamed);
                    if (success) {
                        Toast.makeText(getActivity(), 2131361956, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(2131361954, newFilename), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            } else if (getPreferences().getOpration() == 5) {
                // Info is shown only when something is selected.
                if (!AppPreferences.selectedFiles.isEmpty()) {
                    FileUtils.showFileInfo(AppPreferences.selectedFiles, getActivity());
                }
            } else if (getPreferences().getOpration() == 7) {

                pasteFiles();
            } else if (getPreferences().getOpration() == 8) {
                Clipboard clipboard = Clipboard.getInstance();
                clipboard.addFiles(AppPreferences.selectedFiles, Clipboard.FileAction.Copy);
                Toast.makeText(getActivity(), 2131361989, Toast.LENGTH_SHORT).show();
            }
            else if (getPreferences().getOpration() == 9) {
                try {
                    String title= getPreferences().getReName();



                    File file = new File(currentDir, title);
                    // mkdirs also creates any missing intermediate folders, so a name containing a
                    // slash makes nested folders; it returns false when the folder already exists.
                    if (file.mkdirs()) {
                        Toast.makeText(getActivity(), 2131361961, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    }else{
                        Toast.makeText(getActivity(), 2131361960, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
            else if (getPreferences().getOpration() == 10) {
                try {
                    String title= getPreferences().getReName();


                    File file = new File(currentDir, title);
                    if (file.mkdirs()) {
                        Toast.makeText(getActivity(), 2131361961, Toast.LENGTH_SHORT).show();
                        refresFiles();
                    }else{
                        Toast.makeText(getActivity(), 2131361960, Toast.LENGTH_SHORT).show();
                    }

                }

                catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            } else if (getPreferences().getOpration() != 11) {
                Clipboard clipboard = Clipboard.getInstance();
                clipboard.clear();
            }

        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Request 103: deletion was confirmed, and the toast reports the count that
            // deleteFiles returns before the lists are reloaded.
            final int count = FileUtils.deleteFiles(AppPreferences.selectedFiles);
            Toast.makeText(getActivity(), getString(2131361869, count), Toast.LENGTH_SHORT).show();
            refresFiles();
        } else {
            // Every other request code or result goes to the default handling.
            super.onActivityResult(requestCode, resultCode, data);

        }


    }
    //endregion

    //region refresFiles
    public void refresFiles() {
        // Restart PrepareActivity in a fresh task so the lists are reloaded
        PrepareActivity.isRefreshApps = true;
        Intent i = new Intent(getActivity(), PrepareActivity.class);
        // The isFrom extra, set to FE, tells PrepareActivity where the restart came from.
        i.putExtra("isFrom", "FE");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Finishing the host closes this grid; the new PrepareActivity task takes its place.
        getActivity().finish();
    }
    //endregion
    public void pasteFiles() {
        // Runs on the thread pool executor, so the paste does not queue behind other AsyncTasks on
        // the default serial executor.
        new ClipboardPasteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Clipboard.getInstance());

    }
}
