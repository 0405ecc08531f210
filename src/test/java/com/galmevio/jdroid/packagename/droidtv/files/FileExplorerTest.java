/*
 * Exercises the TV file explorer against a small tree written to external storage before every
 * test. Screens are reached by following the intents the app starts. next drains the
 * started-activity queue until one of the wanted type appears, and choose builds the dialog
 * activity a screen started for result, clicks an action and hands the result back. settle and
 * until advance the main looper and give background threads real time, so listings, pastes and
 * deletes finish before the asserts run.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.GuidedAction;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.AppChooserActivity;
import com.galmevio.jdroid.packagename.droidtv.GridExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.GridExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.MainChooserFragment;
import com.galmevio.jdroid.packagename.droidtv.MediaExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.MediaExampleFragment;
import com.galmevio.jdroid.packagename.droidtv.PrepareActivity;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;
import com.galmevio.jdroid.packagename.files.FileUtils;
import com.galmevio.jdroid.packagename.files.clipboard.Clipboard;
import com.galmevio.jdroid.packagename.sync.user;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** T7-T11: the TV file explorer, its file operations, folder grid, media search and feedback. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
    private Application app;
    /**
     * External storage root; every path written in setUp is relative to it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        // Alpha ends with three direct children, one.txt, two.txt and Sub, which its card reports
        // as 3 objects.
        write("Alpha/one.txt", "one");
        write("Alpha/two.txt", "second");
        write("Alpha/Sub/deep.txt", "deep");
        write("beta.txt", "hello");
        write("note.md", "# note");
        // A name starting with a dot, which the explorer must leave out.
        write(".hidden", "secret");
        // The only image for the media search; no video is written, so the video search finds
        // nothing.
        write("Pictures/beach.jpg", "JPEG");
        new File(root, "Empty").mkdirs();
        // Clipboard is a singleton, so files left from another test would change the paste
        // results.
        Clipboard.getInstance().clear();
    }

    @Test
    public void explorerAsksAgreementOnceThenListsTheStorageRootByLetter() throws Exception {
        Activity chooser = Robolectric.buildActivity(AppChooserActivity.class).setup().get();
        MainChooserFragment chooserFragment = (MainChooserFragment) chooser.getFragmentManager().findFragmentById(android.R.id.content);
        ListRow row = (ListRow) chooserFragment.getAdapter().get(0);
        Card fileExplorer = (Card) row.getAdapter().get(1);
        chooserFragment.getOnItemViewClickedListener().onItemClicked(null, fileExplorer, null, row);
        // Yes in the agreement dialog stores agree as 2 and goes on to the explorer.
        choose(chooser, NewDialogConformationActivity.class, app.getString(R.string.yes), null);
        next(CardExampleActivity.class);
        assertEquals(2, prefs().getAgree());
        // Cleared so the second click is judged on its own: with agreement stored, it opens the
        // explorer with no dialog.
        shadowOf(app).clearNextStartedActivities();
        chooserFragment.getOnItemViewClickedListener().onItemClicked(null, fileExplorer, null, row);
        assertEquals(CardExampleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        CardExampleFragment explorer = openExplorer();
        // Settings and Media come first, then one row per first letter of the visible entries:
        // Alpha, beta.txt, Empty, note.md and Pictures give A, B, E, N and P.
        assertEquals(Arrays.asList("Settings", "Media", "A", "B", "E", "N", "P"), headers(explorer));
        assertEquals(Arrays.asList("Refresh", "Feedback", "Change Mode", "Create Folder"), titles(explorer, 0));
        assertEquals("3 objects", card(explorer, "Alpha").getDescription());
        // Files show their byte size: 'hello' is 5 bytes.
        assertEquals("5 B", card(explorer, "beta.txt").getDescription());
        assertNull(card(explorer, ".hidden"));
    }

    @Test
    public void editModeCutsAndPastesRenamesDeletesAndCreatesFolders() throws Exception {
        CardExampleFragment explorer = openExplorer();
        Activity activity = explorer.getActivity();
        click(explorer, "Change Mode");
        // Choosing grid sets mode 2, after which card clicks open DialogEditModeActivity.
        choose(activity, DialogExampleActivity.class, app.getString(R.string.grid), null);
        assertEquals("You have change Edit Mode", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs().getMode());

        click(explorer, "beta.txt");
        choose(activity, DialogEditModeActivity.class, app.getString(R.string.cut), null);
        // Cut only fills the clipboard; the file stays until the paste.
        assertTrue(new File(root, "beta.txt").exists());
        assertEquals(Collections.singleton(new File(root, "beta.txt")), Clipboard.getInstance().getFiles());
        click(explorer, "Alpha");
        choose(activity, DialogEditModeActivity.class, app.getString(R.string.paste), null);
        // The paste finishes in the background and empties the clipboard when done.
        until(() -> Clipboard.getInstance().isEmpty());
        assertTrue(new File(root, "Alpha/beta.txt").exists());
        assertFalse(new File(root, "beta.txt").exists());
        // A finished paste sends the app back through PrepareActivity.
        next(PrepareActivity.class);

        click(explorer, "note.md");
        // The typed name keeps the old extension, so 'renamed' becomes renamed.md.
        choose(activity, DialogEditModeActivity.class, "Rename", "renamed");
        assertTrue(new File(root, "renamed.md").exists());

        click(explorer, "Alpha");
        choose(activity, DialogEditModeActivity.class, app.getString(R.string.properties), null);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("Name: Alpha"));

        click(explorer, "Alpha");
        choose(activity, DialogEditModeActivity.class, app.getString(R.string.delete), null);
        // Delete asks for confirmation in a second dialog.
        choose(activity, DialogConformationActivity.class, app.getString(R.string.message_dialog_yes), null);
        assertFalse(new File(root, "Alpha").exists());
        // The count includes folders: Alpha, one.txt, two.txt, the moved beta.txt, Sub and
        // deep.txt make 6.
        assertEquals("6 files deleted", ShadowToast.getTextOfLatestToast());

        click(explorer, "Create Folder");
        choose(activity, DialogEditModeActivity.class, "Create New Folder", "Made");
        assertTrue(new File(root, "Made").isDirectory());
    }

    @Test
    public void folderGridListsOwnSizesWalksBackAndPastes() throws Exception {
        CardExampleFragment explorer = openExplorer();
        click(explorer, "Empty");
        assertEquals(app.getString(R.string.forder_empty_message), ShadowToast.getTextOfLatestToast());
        // A folder card whose folder is gone since the listing counts as empty too.
        assertTrue(new File(root, "Empty").delete());
        // The card is still listed, but its folder no longer exists.
        click(explorer, "Empty");
        assertEquals(app.getString(R.string.forder_empty_message), ShadowToast.getTextOfLatestToast());
        click(explorer, "Alpha");
        GridExampleActivity gridActivity = (GridExampleActivity) start(GridExampleActivity.class);
        GridExampleFragment grid = (GridExampleFragment) gridActivity.getFragmentManager().findFragmentById(R.id.grid_container);
        // Waiting for exactly 3 cards avoids reading a half-filled adapter.
        until(() -> GridExampleFragment.getCardAdapter(grid).size() == 3);
        // Sizes are the byte counts written in setUp: 'one' is 3 bytes and 'second' is 6.
        assertEquals("3 B", gridCard(grid, "one.txt").getDescription());
        assertEquals("6 B", gridCard(grid, "two.txt").getDescription());

        clickGrid(grid, "Sub");
        until(() -> gridCard(grid, "deep.txt") != null);
        // Back inside a subfolder goes up one level instead of leaving.
        gridActivity.onBackPressed();
        until(() -> gridCard(grid, "one.txt") != null);
        assertEquals(new File(root, "Alpha"), grid.currentDir);
        // Back at the folder the grid was opened on finishes the activity.
        gridActivity.onBackPressed();
        assertTrue(gridActivity.isFinishing());

        // After a rotation the restored grid still walks back, and a folder gone since the listing
        // counts as empty; a grid opened without a folder leaves on Back.
        click(explorer, "Alpha");
        ActivityController<GridExampleActivity> rotation = Robolectric.buildActivity(GridExampleActivity.class, next(GridExampleActivity.class)).setup();
        // recreate destroys and rebuilds the activity, so the fragment looked up next is the
        // restored one.
        rotation.recreate();
        GridExampleFragment restored = (GridExampleFragment) rotation.get().getFragmentManager().findFragmentById(R.id.grid_container);
        until(() -> gridCard(restored, "Sub") != null);
        clickGrid(restored, "Sub");
        until(() -> gridCard(restored, "deep.txt") != null);
        rotation.get().onBackPressed();
        // Back in Sub must still go up after the rebuild, so the folder history survives it.
        assertFalse(rotation.get().isFinishing());
        until(() -> gridCard(restored, "Sub") != null);
        File sub = new File(root, "Alpha/Sub"), moved = new File(root, "Alpha/Moved");
        assertTrue(sub.renameTo(moved));
        // Reset so that an older toast with the same text cannot satisfy the check.
        ShadowToast.reset();
        // The card still says Sub, but its folder is now called Moved.
        clickGrid(restored, "Sub");
        assertEquals(app.getString(R.string.folder_empty), ShadowToast.getTextOfLatestToast());
        // Renamed back so that the copy below finds Sub.
        assertTrue(moved.renameTo(sub));
        GridExampleActivity bare = Robolectric.buildActivity(GridExampleActivity.class).setup().get();
        bare.onBackPressed();
        assertTrue(bare.isFinishing());

        // Edit mode is set directly in the preferences.
        prefs().setMode(app, 2);
        clickGrid(grid, "one.txt");
        // Copy, unlike cut, leaves the source in place, which the last assert checks.
        choose(gridActivity, DialogEditModeActivity.class, app.getString(R.string.copy), null);
        clickGrid(grid, "Sub");
        choose(gridActivity, DialogEditModeActivity.class, app.getString(R.string.paste), null);
        // Both conditions are checked: the file appearing alone does not mean the paste has
        // finished, while an empty clipboard does.
        until(() -> new File(root, "Alpha/Sub/one.txt").exists() && Clipboard.getInstance().isEmpty());
        assertTrue(new File(root, "Alpha/one.txt").exists());
    }

    @Test
    public void mediaCardsFindImagesAndOpenOneOrSayNoneFound() throws Exception {
        CardExampleFragment explorer = openExplorer();
        click(explorer, app.getString(R.string.media));
        // The Media card starts MediaExampleActivity for images.
        MediaExampleActivity images = (MediaExampleActivity) start(MediaExampleActivity.class);
        MediaExampleFragment fragment = (MediaExampleFragment) images.getFragmentManager().findFragmentById(R.id.media_fragment);
        until(() -> MediaExampleFragment.adapterOf(fragment).size() == 1);
        Card beach = (Card) MediaExampleFragment.adapterOf(fragment).get(0);
        fragment.getOnItemViewClickedListener().onItemClicked(null, beach, null, null);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertEquals(new File(root, "Pictures/beach.jpg").getPath(), view.getData().getPath());

        // With no video on storage, this screen closes itself after a toast.
        click(explorer, "Vedios");
        Activity videos = start(MediaExampleActivity.class);
        until(videos::isFinishing);
        assertEquals("No video found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackCardStoresTheTypedText() throws Exception {
        CardExampleFragment explorer = openExplorer();
        click(explorer, "Feedback");
        choose(explorer.getActivity(), DialogEditModeActivity.class, "Feedback / Request", "Clear and quick");
        // The entry is read back under feedback, then the fb_app_name string, then the device id.
        Object stored = FirebaseDatabase.getInstance().getReference().child("feedback")
                .child(app.getString(R.string.fb_app_name)).child(AppUtils.getDeviceID(app)).getValue();
        assertEquals("Clear and quick", ((user) stored).text);
    }

    @Test
    public void pasteKeepsBothNamesAndRefusesNoFolderOrAFolderIntoItself() throws Exception {
        File alpha = new File(root, "Alpha");
        // Copying one.txt into its own folder must keep both files.
        Clipboard.getInstance().addFiles(Collections.singleton(new File(alpha, "one.txt")), Clipboard.FileAction.Copy);
        Clipboard.getInstance().paste(alpha, null);
        assertEquals("one", read(new File(alpha, "one.txt")));
        // The copy gets ' (1)' before the extension.
        assertEquals("one", read(new File(alpha, "one (1).txt")));
        Clipboard.getInstance().addFiles(Collections.singleton(alpha), Clipboard.FileAction.Cut);
        try {
            // A null target throws IOException and leaves the clipboard filled.
            Clipboard.getInstance().paste(null, null);
            fail();
        } catch (IOException expected) {
            assertFalse(Clipboard.getInstance().isEmpty());
        }
        try {
            // A folder cannot go into its own subfolder; the cut leaves Alpha in place.
            Clipboard.getInstance().paste(new File(alpha, "Sub"), null);
            fail();
        } catch (IOException expected) {
            assertTrue(alpha.exists());
        }
        // Six counting the folder itself: Alpha, one.txt, one (1).txt, two.txt, Sub and deep.txt;
        // deleteFiles returns the same count.
        assertEquals(6, FileUtils.countFilesIn(Collections.singleton(alpha)));
        assertEquals(6, FileUtils.deleteFiles(Collections.singleton(alpha)));
    }

    private CardExampleFragment openExplorer() throws Exception {
        // Runs PrepareActivity with isFrom set to FE, which goes on to start CardExampleActivity.
        Intent refresh = new Intent(app, PrepareActivity.class).putExtra("isFrom", "FE");
        Robolectric.buildActivity(PrepareActivity.class, refresh).setup();
        Activity activity = start(CardExampleActivity.class);
        CardExampleFragment explorer = (CardExampleFragment) activity.getFragmentManager().findFragmentById(R.id.example_browse_fragment);
        // loadTask becomes null once the listing has finished.
        until(() -> explorer.loadTask == null);
        return explorer;
    }

    /** Waits for the app to start an activity of that type (passing over others) and starts it. */
    private Activity start(Class<? extends Activity> type) throws Exception {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    private Intent next(Class<? extends Activity> type) throws Exception {
        return until(() -> {
            Intent next;
            // Drains the queue and drops starts of other types; a null ends this try, and until
            // settles before the next.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()))
                    return next;
            }
            return null;
        });
    }

    /** Picks the action with that title (or description) in the dialog the parent started, and hands back its result. */
    private void choose(Activity parent, Class<? extends Activity> dialogType, String title, String typed) throws Exception {
        // Requires that the parent started an activity for result; if none is left, reading intent
        // throws NullPointerException.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(dialogType.getName(), request.getComponent().getClassName());
        // The dialog activity gets the same request intent, so it sees the extras the parent
        // passed.
        Activity dialog = Robolectric.buildActivity(dialogType, request).setup().get();
        GuidedStepFragment step = GuidedStepFragment.getCurrentGuidedStepFragment(dialog.getFragmentManager());
        GuidedAction chosen = null;
        for (GuidedAction action : step.getActions()) {
            // Actions match by title or description, and with several matches the last one wins.
            if (title.equals(String.valueOf(action.getTitle())) || title.equals(String.valueOf(action.getDescription())))
                chosen = action;
        }
        assertNotNull(title, chosen);
        if (typed != null)
            chosen.setEditTitle(typed);
        step.onGuidedActionClicked(chosen);
        // Every choice must close the dialog.
        assertTrue(dialog.isFinishing());
        // Forwards the dialog's own result code and data to the parent, as the system does when a
        // dialog activity returns.
        shadowOf(parent).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();
    }

    private void click(CardExampleFragment explorer, String title) throws Exception {
        // A null row is passed, and a missing title gives a null card.
        explorer.getOnItemViewClickedListener().onItemClicked(null, card(explorer, title), null, null);
        settle();
    }

    private void clickGrid(GridExampleFragment grid, String title) throws Exception {
        grid.getOnItemViewClickedListener().onItemClicked(null, gridCard(grid, title), null, null);
        settle();
    }

    private static List<String> headers(CardExampleFragment explorer) {
        List<String> headers = new ArrayList<>();
        ObjectAdapter rows = CardExampleFragment.getRowsAdapter(explorer);
        for (int i = 0; i < rows.size(); i++)
            headers.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        return headers;
    }

    private static List<String> titles(CardExampleFragment explorer, int row) {
        List<String> titles = new ArrayList<>();
        ObjectAdapter cards = ((ListRow) CardExampleFragment.getRowsAdapter(explorer).get(row)).getAdapter();
        for (int i = 0; i < cards.size(); i++)
            titles.add(((Card) cards.get(i)).getTitle());
        return titles;
    }

    /**
     * Searches every row, so a title is found in Settings, Media or a letter row; returns null
     * when absent, as for .hidden.
     */
    private static Card card(CardExampleFragment explorer, String title) {
        ObjectAdapter rows = CardExampleFragment.getRowsAdapter(explorer);
        for (int i = 0; i < rows.size(); i++) {
            Card card = find(((ListRow) rows.get(i)).getAdapter(), title);
            if (card != null)
                return card;
        }
        return null;
    }

    private static Card gridCard(GridExampleFragment grid, String title) {
        return find(GridExampleFragment.getCardAdapter(grid), title);
    }

    private static Card find(ObjectAdapter cards, String title) {
        for (int i = 0; i < cards.size(); i++) {
            // Each card must have a non-null title.
            if (((Card) cards.get(i)).getTitle().equals(title))
                return (Card) cards.get(i);
        }
        return null;
    }

    private AppPreferences prefs() {
        // The test application must be a FileManagerApplication.
        return ((FileManagerApplication) app).getAppPreferences();
    }

    private static void settle() throws InterruptedException {
        // 500 ms of looper time runs posted and delayed work, and the 20 ms real sleep lets
        // background threads move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(20);
    }

    /** Lets the main looper and background tasks run until the condition gives a value (not false). */
    private static <T> T until(Callable<T> condition) throws Exception {
        // The condition is checked before settling, so one that already holds returns at once; 400
        // rounds give 200 s of looper time and 8 s of sleep before failing.
        for (int i = 0; i < 400; i++) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
            settle();
        }
        throw new AssertionError("timed out");
    }

    private void write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // ASCII text in UTF-8, so each card's byte size equals the text length.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static String read(File file) throws IOException {
        // Decodes with UTF-8, the same charset write uses.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
