/*
 * Drives the TV package explorer end to end under Robolectric. setUpDevice registers three
 * launchable packages and a storage file, and start runs PrepareActivity until it opens the
 * chooser. Each test then builds the next screen from the intent the app itself started. Clicks go
 * straight to the fragments' listeners, and started activities are read back one at a time from
 * the application shadow. await advances the main looper between probes so that loading and posted
 * work can finish, and static flags such as PrepareActivity.isRefreshApps are cleared before the
 * click that should set them.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.app.RowsFragment;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.DetailsOverviewRow;
import android.support.v17.leanback.widget.GuidedAction;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnActionClickedListener;
import android.support.v17.leanback.widget.BaseOnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.AppUtils;
import com.galmevio.jdroid.packagename.databse.WeatherContract.WeatherEntry;
import com.galmevio.jdroid.packagename.droidtv.files.CardExampleActivity;
import com.galmevio.jdroid.packagename.droidtv.files.NewDialogConformationActivity;
import com.galmevio.jdroid.packagename.sync.backupService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV package explorer (jobs T1-T6, T12, T13), run from its own screens. */
@RunWith(RobolectricTestRunner.class)
public class TvAppsTest {
    /**
     * Robolectric's application for this test; its package manager shadow, started-activity queue
     * and content resolver are what every helper reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test sees Calendar, Camera and Notes plus this app; their
     * labels start with C, C, N and P, which gives the letter rows C, N and P.
     */
    @Before
    public void setUpDevice() throws Exception {
        install("org.example.camera", "Camera", "android.permission.CAMERA");
        install("org.example.calendar", "Calendar", "android.permission.READ_CALENDAR");
        install("org.example.notes", "Notes", "android.permission.INTERNET");
        // Puts one file on external storage so the file table that start fills has at least one
        // entry, which T1 checks.
        write(new File(Environment.getExternalStorageDirectory(), "todo.txt"));
    }

    /** T1 */
    @Test
    public void startFillsTablesAndChooserOpensBothExplorers() throws Exception {
        // start returns the first intent PrepareActivity fires, which must be the chooser.
        Intent chooserIntent = start();
        assertEquals(AppChooserActivity.class.getName(), chooserIntent.getComponent().getClassName());
        // The letters of Calendar, Camera, Notes and this app (PackageName).
        assertEquals(Arrays.asList("C", "N", "P"), AppUtils.categoryItems);
        // Three installed packages plus this app give four rows in the package table.
        assertEquals(4, count(WeatherEntry.CONTENT_URI));
        assertTrue(count(WeatherEntry.CONTENT_URI_FILE) > 0);

        // Built from the intent PrepareActivity started, so the chooser sees the same extras the
        // app passed.
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, chooserIntent).setup().get();
        MainChooserFragment fragment = (MainChooserFragment) chooser.getFragmentManager().findFragmentById(android.R.id.content);
        ListRow cards = (ListRow) fragment.getAdapter().get(0);
        // Two cards: index 0 leads to the package explorer and index 1 to the file explorer.
        assertEquals(2, cards.getAdapter().size());
        await(() -> fragment.getRowsFragment() != null); // the row is on screen, not only in the adapter
        // A null view holder is enough for chooser cards; the card item and the row route the
        // click.
        click(fragment.getOnItemViewClickedListener(), null, cards.getAdapter().get(0), cards);
        assertEquals(TvActivity.class.getName(), nextActivity().getComponent().getClassName());
        // A first visit of the file explorer asks for agreement, then opens it.
        click(fragment.getOnItemViewClickedListener(), null, cards.getAdapter().get(1), cards);
        Intent agree = nextActivity();
        assertEquals(NewDialogConformationActivity.class.getName(), agree.getComponent().getClassName());
        // Handing RESULT_OK back to the chooser counts as agreeing, and the chooser must then
        // start the file explorer itself.
        shadowOf(chooser).receiveResult(agree, Activity.RESULT_OK, null);
        assertEquals(CardExampleActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** T2 */
    @Test
    public void packageExplorerShowsSettingsAndLetterRowsAndRoutesTiles() throws Exception {
        MainFragment fragment = packageExplorer();
        ObjectAdapter rows = fragment.getAdapter();
        // A Settings row comes first, then one row per first letter of the installed app names, in
        // letter order.
        assertEquals(Arrays.asList("Settings", "C", "N", "P"), headers(rows));
        ListRow settings = (ListRow) rows.get(0);
        assertEquals(Arrays.asList("Refresh Apps", "Backup Apps", "More Apps"), items(settings));
        assertEquals(Arrays.asList("Calendar", "Camera"), items(rows.get(1)));

        // BackgroundManager is kept per activity, so this is the instance the fragment changes on
        // selection.
        BackgroundManager background = BackgroundManager.getInstance(fragment.getActivity());
        Object before = background.getDrawable();
        fragment.getOnItemViewSelectedListener().onItemSelected(null, ((ListRow) rows.get(1)).getAdapter().get(0), null, (Row) rows.get(1));
        // Compared by identity: any new drawable counts, and the wait covers a change that is
        // posted rather than made at once.
        await(() -> background.getDrawable() != before);

        click(fragment.getOnItemViewClickedListener(), null, "More Apps", settings);
        Intent store = nextActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the siteUrl string with this app's package name appended.
        assertEquals(app.getString(R.string.siteUrl) + app.getPackageName(), store.getDataString());

        // Cleared first so the assertion below proves that the Refresh click set it, not an
        // earlier test.
        PrepareActivity.isRefreshApps = false;
        click(fragment.getOnItemViewClickedListener(), null, "Refresh Apps", settings);
        Intent refresh = nextActivity();
        assertEquals(PrepareActivity.class.getName(), refresh.getComponent().getClassName());
        // The isFrom extra is PE here, whereas openExplorer in the file explorer tests starts
        // PrepareActivity with FE.
        assertEquals("PE", refresh.getStringExtra("isFrom"));
        assertTrue(PrepareActivity.isRefreshApps);
        assertTrue(fragment.getActivity().isFinishing());
    }

    /** T3 */
    @Test
    public void appCardOpensDetailsWithActionsAndSameLetterApps() throws Exception {
        VideoDetailsFragment fragment = cameraDetails();
        ObjectAdapter rows = fragment.getAdapter();

        DetailsOverviewRow overview = (DetailsOverviewRow) rows.get(0);
        // The overview row wraps the clicked app's model, identified by its package name.
        assertEquals("org.example.camera", ((modeltvApps) overview.getItem()).getPname());
        List<String> labels = new ArrayList<>();
        for (Action action : overview.getActions()) {
            labels.add(action.getLabel1().toString());
        }
        // The three actions in this order; the indexes 0, 1 and 2 used below rely on it.
        assertEquals(Arrays.asList("Open", "App Settings", "More Details"), labels);
        // The second row holds the apps that share the first letter C, the clicked one included.
        assertEquals(Arrays.asList("Calendar", "Camera"), items(rows.get(1)));

        // detailsPresenterOf reaches the presenter whose listener handles the overview actions.
        OnActionClickedListener actions = VideoDetailsFragment.detailsPresenterOf(fragment).getOnActionClickedListener();
        actions.onActionClicked(overview.getActions().get(0));
        // Open starts Camera's own activity, which install registered with a MAIN and LAUNCHER
        // filter.
        assertEquals("org.example.camera", nextActivity().getComponent().getPackageName());
        actions.onActionClicked(overview.getActions().get(1));
        Intent settings = nextActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:org.example.camera", settings.getDataString());
        // More details is paid for; the store answers unpaid, so the package details stay closed.
        actions.onActionClicked(overview.getActions().get(2));
        // A probe that is already true returns after one 50 ms idle; this only lets posted work
        // run before isPremium is read.
        await(() -> true);
        assertFalse(VideoDetailsFragment.isPremium(fragment));
        Intent purchase = nextActivity();
        // Some other activity may start for the purchase, so null or any activity except
        // tvNewDetailsActivity passes.
        assertTrue(purchase == null || !tvNewDetailsActivity.class.getName().equals(purchase.getComponent().getClassName()));

        ListRow related = (ListRow) rows.get(1);
        // This listener gets a card view holder from CardPresenter instead of null; item 0 of the
        // related row is Calendar.
        click(fragment.getOnItemViewClickedListener(), card(fragment.getActivity()), related.getAdapter().get(0), related);
        Intent calendar = nextActivity();
        assertEquals(DetailsActivity.class.getName(), calendar.getComponent().getClassName());
        // The clicked app reaches DetailsActivity as a serializable extra under the key Movie.
        assertEquals("org.example.calendar", ((modeltvApps) calendar.getSerializableExtra("Movie")).getPname());
    }

    /** T4 */
    @Test
    public void packageDetailsTilesShowEachPartOfThePackage() throws Exception {
        Map<String, String> shown = showAllParts("org.example.camera");
        // LinkedHashMap keeps the click order, so this also checks the order of the tiles.
        assertEquals(Arrays.asList("Package Info", "Activities", "Receivers", "Providers", "Permissions", "Services"),
                new ArrayList<>(shown.keySet()));
        assertTrue(shown.get("Package Info").contains("org.example.camera"));
        assertTrue(shown.get("Permissions").contains("android.permission.CAMERA"));
        for (Map.Entry<String, String> part : shown.entrySet()) {
            // Every dialog message begins with its tile title and ' : ', for example 'Permissions
            // : ' followed by the list.
            assertTrue(part.getValue().startsWith(part.getKey() + " : "));
        }
    }

    /**
     * An unknown package still gets a dialog for each of the six tiles, and every one of them
     * reports the missing package.
     */
    @Test
    public void packageDetailsOfAnUnknownPackageSayItIsNotFound() throws Exception {
        for (String message : showAllParts("org.example.gone").values()) {
            assertTrue(message, message.contains("Package not found : org.example.gone"));
        }
    }

    /** T5 */
    @Test
    public void searchAsksTheRecognizerListsMatchingAppsAndOpensDetails() throws Exception {
        // Opening search at once asks the speech recognizer, which is the first started activity.
        SearchFragment fragment = search();
        Intent voice = nextActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        ArrayList<String> spoken = new ArrayList<>(Arrays.asList("cam"));
        // The recognizer's answer is delivered as if the user had said 'cam'.
        shadowOf(fragment.getActivity()).receiveResult(voice, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        // hasResults turns true only once the search has filled its results row.
        await(fragment::hasResults);
        ListRow results = (ListRow) SearchFragment.rowsAdapterOf(fragment).get(0);
        assertEquals("Search results for 'cam'", results.getHeaderItem().getName());
        // Matching ignores case: 'cam' finds Camera but not Calendar, whose name starts 'Cal'.
        assertEquals(Arrays.asList("Camera"), items(results));

        fragment.onQueryTextChange("not");
        // Waits on the header text, since the row from the first query stays until the new one
        // replaces it.
        await(() -> "Search results for 'not'".equals(((ListRow) SearchFragment.rowsAdapterOf(fragment).get(0)).getHeaderItem().getName()));
        results = (ListRow) SearchFragment.rowsAdapterOf(fragment).get(0);
        // 'not' finds Notes, again regardless of case.
        assertEquals(Arrays.asList("Notes"), items(results));

        RowsFragment rows = null;
        // Results are shown by a child RowsFragment, whose listener takes the clicks; if there are
        // several, the last one found is used.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof RowsFragment) {
                rows = (RowsFragment) child;
            }
        }
        click(rows.getOnItemViewClickedListener(), card(fragment.getActivity()), results.getAdapter().get(0), results);
        Intent details = nextActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("org.example.notes", ((modeltvApps) details.getSerializableExtra("Movie")).getPname());
    }

    @Test
    public void searchTakesTheQueryAsPlainText() throws Exception {
        SearchFragment fragment = search();
        // A query of quotes and an operator must be matched as text: no app name contains it, so
        // the row is empty.
        fragment.onQueryTextChange("' OR name <> '");
        // Waits for the row itself to appear, since an empty result row gives no other signal.
        await(() -> SearchFragment.rowsAdapterOf(fragment).size() > 0);
        assertEquals(0, ((ListRow) SearchFragment.rowsAdapterOf(fragment).get(0)).getAdapter().size());
        assertFalse(fragment.hasResults());
    }

    /**
     * TvActivity builds its rows from the package table, so once Notes is deleted there, no app
     * starts with N and no N row appears.
     */
    @Test
    public void lettersWithoutAppsGetNoRow() throws Exception {
        start();
        // The package name is passed as a bound argument to the pname selection.
        app.getContentResolver().delete(WeatherEntry.CONTENT_URI, "pname=?", new String[]{"org.example.notes"});
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        MainFragment fragment = (MainFragment) tv.getFragmentManager().findFragmentById(R.id.main_fragment);
        assertEquals(Arrays.asList("Settings", "C", "P"), headers(fragment.getAdapter()));
    }

    /** T6 */
    @Test
    public void backupTileRunsBackupServiceAndShowsWhereAppsWereSaved() throws Exception {
        MainFragment fragment = packageExplorer();
        // The Backup tile is clicked with a null holder, like the other Settings tiles.
        click(fragment.getOnItemViewClickedListener(), null, "Backup Apps", (Row) fragment.getAdapter().get(0));
        ProgressDialog progress = MainFragment.getProgressDialog(fragment);
        assertTrue(progress.isShowing());
        // Robolectric only records started services, so the test runs backupService itself below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(backupService.class.getName(), service.getComponent().getClassName());

        // create, then startCommand with flags 0 and start id 1, runs the service's work for the
        // recorded intent.
        Robolectric.buildService(backupService.class, service).create().startCommand(0, 1);
        // Returns the first dialog shown after the progress dialog; await idles the looper between
        // checks.
        Dialog saved = await(() -> ShadowDialog.getLatestDialog() != progress ? ShadowDialog.getLatestDialog() : null);
        assertFalse(progress.isShowing());
        String message = ((TextView) saved.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Apps saved at:"));
        // The backup copies each APK into a folder named by app_name, as label plus .apk, so the
        // Camera file written by install lands at app_name/Camera.apk.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Camera.apk").exists());
    }

    /** T12 */
    @Test
    public void settingsStepsReturnToPrepareWithARefresh() throws Exception {
        GuidedStepActivity steps = Robolectric.buildActivity(GuidedStepActivity.class).setup().get();
        // 'Application List' must push SecondStepFragment; Back from it then leads to
        // PrepareActivity.
        guidedAction(steps, "Application List");
        assertTrue(GuidedStepFragment.getCurrentGuidedStepFragment(steps.getFragmentManager()) instanceof SecondStepFragment);
        PrepareActivity.isRefreshApps = false;
        steps.onBackPressed();
        assertReturnedToPrepare(steps);

        // A fresh activity checks the Cancel path on its own, with the flag cleared again.
        GuidedStepActivity again = Robolectric.buildActivity(GuidedStepActivity.class).setup().get();
        PrepareActivity.isRefreshApps = false;
        guidedAction(again, "Cancel");
        assertReturnedToPrepare(again);
    }

    /** T13 */
    @Test
    public void errorScreenShowsSpinnerThenTheErrorAndItsButton() throws Exception {
        BrowseErrorActivity activity = Robolectric.buildActivity(BrowseErrorActivity.class).setup().get();
        Fragment spinner = BrowseErrorActivity.getSpinnerFragment(activity);
        assertTrue(spinner.isAdded());
        // Three seconds of looper time must be enough for the spinner to go and the error fragment
        // to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(spinner.isAdded());
        ErrorFragment error = BrowseErrorActivity.getErrorFragment(activity);
        assertEquals(app.getString(R.string.app_network_error), error.getMessage());
        assertEquals(app.getString(R.string.error_fragment_button), error.getButtonText());
        // The button is clicked with a null view; once the looper runs, the error fragment must be
        // removed.
        error.getButtonClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isAdded());
    }

    /**
     * Registers a package with one requested permission and a real APK file in the cache dir, so
     * backup and the details dialogs have a path to use; the MAIN and LAUNCHER filter makes it
     * launchable.
     */
    private void install(String pkg, String label, String permission) throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        // sourceDir and publicSourceDir point at the same four-byte file.
        ai.sourceDir = ai.publicSourceDir = write(new File(app.getCacheDir(), pkg + ".apk")).getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.0";
        pi.requestedPermissions = new String[]{permission};
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adds the activity first so the filter has a component to attach to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Creates missing parent folders and fills the file with four UTF-8 bytes, then returns the
     * same file so callers can chain getPath.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("data".getBytes("UTF-8"));
        }
        return file;
    }

    /** Runs the TV launcher until it opens its next screen, and returns that screen's intent. */
    private Intent start() throws Exception {
        // setup runs onCreate through onResume; PrepareActivity then fills the tables and starts
        // the chooser, possibly after background work, hence the wait.
        Robolectric.buildActivity(PrepareActivity.class).setup();
        return await(this::nextActivity);
    }

    private MainFragment packageExplorer() throws Exception {
        // start comes first so the tables that TvActivity reads are filled.
        start();
        TvActivity tv = Robolectric.buildActivity(TvActivity.class).setup().get();
        return (MainFragment) tv.getFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** Clicks Camera in the package explorer and opens its details once they are loaded. */
    private VideoDetailsFragment cameraDetails() throws Exception {
        MainFragment explorer = packageExplorer();
        // Row 1 is the letter C; within it Calendar is at index 0 and Camera at index 1.
        ListRow letterC = (ListRow) explorer.getAdapter().get(1);
        click(explorer.getOnItemViewClickedListener(), card(explorer.getActivity()), letterC.getAdapter().get(1), letterC);
        // DetailsActivity is built from the intent the click started, so it receives the clicked
        // app.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, nextActivity()).setup().get();
        VideoDetailsFragment fragment = (VideoDetailsFragment) details.getFragmentManager().findFragmentById(android.R.id.content);
        // The adapter is set only after loading; while it is null, await keeps waiting.
        await(fragment::getAdapter);
        return fragment;
    }

    private SearchFragment search() throws Exception {
        // start fills the package table that the search reads.
        start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        return (SearchFragment) activity.getFragmentManager().findFragmentById(R.id.search_fragment);
    }

    /** Opens the package details of pkg and clicks each tile; returns each dialog's message by title. */
    private Map<String, String> showAllParts(String pkg) throws Exception {
        // PK_NAME names the package whether or not it is installed.
        Intent intent = new Intent(app, tvNewDetailsActivity.class).putExtra("PK_NAME", pkg);
        tvNewDetailsActivity activity = Robolectric.buildActivity(tvNewDetailsActivity.class, intent).setup().get();
        DMainFragment fragment = (DMainFragment) activity.getFragmentManager().findFragmentById(R.id.main_fragment);
        ListRow tiles = (ListRow) fragment.getAdapter().get(0);
        Map<String, String> shown = new LinkedHashMap<>();
        for (Object tile : items(tiles)) {
            click(fragment.getOnItemViewClickedListener(), null, tile, tiles);
            // Matching the title skips the previous tile's dialog, which stays the latest until
            // the new one shows.
            AlertDialog dialog = await(() -> {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && tile.equals(shadowOf(latest).getTitle()) ? latest : null;
            });
            // Keys are the tile texts, so the tiles of this row must be Strings.
            shown.put((String) tile, shadowOf(dialog).getMessage().toString());
        }
        return shown;
    }

    /**
     * Clicks every action whose title matches, then runs the main looper so fragment changes and
     * started activities are recorded before the caller checks them.
     */
    private static void guidedAction(GuidedStepActivity activity, String title) {
        GuidedStepFragment step = GuidedStepFragment.getCurrentGuidedStepFragment(activity.getFragmentManager());
        for (GuidedAction action : step.getActions()) {
            if (title.equals(action.getTitle().toString())) {
                step.onGuidedActionClicked(action);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The checks shared by both T12 paths: PrepareActivity is next, the refresh flag was set, and
     * the step activity is finishing.
     */
    private void assertReturnedToPrepare(Activity activity) {
        assertEquals(PrepareActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(PrepareActivity.isRefreshApps);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a real card view holder from CardPresenter inside a bare FrameLayout parent.
     */
    private static Presenter.ViewHolder card(Activity activity) {
        return new CardPresenter().onCreateViewHolder(new FrameLayout(activity));
    }

    /**
     * The listener is raw-typed, so the call is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static void click(BaseOnItemViewClickedListener listener, Presenter.ViewHolder holder, Object item, Object row) {
        listener.onItemClicked(holder, item, null, row);
    }

    /**
     * Every row must be a ListRow; any other row type throws ClassCastException.
     */
    private static List<String> headers(ObjectAdapter rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            names.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        }
        return names;
    }

    /** The row's texts, or its apps' names. */
    private static List<String> items(Object row) {
        // App models give their name, and anything else must be a String, such as a Settings tile.
        ObjectAdapter adapter = ((ListRow) row).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            Object item = adapter.get(i);
            names.add(item instanceof modeltvApps ? ((modeltvApps) item).getName() : (String) item);
        }
        return names;
    }

    private int count(android.net.Uri uri) {
        // try-with-resources closes the cursor after counting.
        try (android.database.Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Each call consumes one recorded start and gives null when none is left, so calls must follow
     * the order in which the app started activities.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets background tasks, timers and posted work run until probe gives a value (or true). */
    private static <T> T await(Callable<T> probe) throws Exception {
        // Each round idles 50 ms of looper time, probes, then sleeps 20 ms so other threads can
        // move; 750 rounds give 37.5 s of looper time and 15 s of sleep before failing. Boolean
        // probes pass on true, and other probes pass on any non-null value, which is returned.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = probe.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
