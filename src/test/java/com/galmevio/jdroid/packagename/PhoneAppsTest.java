/*
 * Robolectric tests for the phone screens. setUp installs three fake packages in the shadow
 * package manager, two of them launchable. Each test starts the launcher through
 * APPPrepareActivity, which hands off to HomeActivity. Activities are built by hand from the
 * intents the app records, and await polls the main looper until a condition holds, because
 * loaders fill the lists off the main thread. Stored state is checked directly through the content
 * provider behind WeatherContract's URIs, including its schema upgrade and single-row URIs.
 */
package com.galmevio.jdroid.packagename;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.droidtv.SearchActivity;
import com.galmevio.jdroid.packagename.widget.DetailWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1-P6: the phone launcher, the app list, details, favourites, menus and more info. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAppsTest {
    /**
     * URI of the stored apps table, used to read and write flags directly.
     */
    private static final Uri APPS = WeatherContract.WeatherEntry.CONTENT_URI;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTasks run inline, so their results appear once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Zeta has two permissions and a capitalised label, while alpha has none and a lowercase
        // label, so both name ordering and the permission text get tested. Hidden is not
        // launchable.
        install("org.example.zeta", "Zeta", "3.0", new String[]{"android.permission.CAMERA", "org.example.READ"}, true);
        install("org.example.alpha", "alpha", "1.2", null, true);
        install("org.example.hidden", "Hidden", "1.0", null, false);
    }

    private void install(String pkg, String label, String version, String[] permissions, boolean launchable) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = version;
        pi.requestedPermissions = permissions;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        // One service, provider and receiver each, named after the package, give the more-info
        // screen exactly one entry of each kind to show.
        pi.services = new ServiceInfo[]{new ServiceInfo()};
        pi.services[0].name = pkg + ".SyncService";
        pi.services[0].packageName = pkg;
        pi.providers = new ProviderInfo[]{new ProviderInfo()};
        pi.providers[0].name = pkg + ".NotesProvider";
        pi.providers[0].packageName = pkg;
        pi.receivers = new ActivityInfo[]{new ActivityInfo()};
        pi.receivers[0].name = pkg + ".BootReceiver";
        pi.receivers[0].packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // A ColorDrawable icon lets the list test recognise the icon by its type.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        if (launchable) {
            // Only launchable packages get a MAIN/LAUNCHER activity. The list test expects Hidden,
            // which has none, to be absent.
            ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Lets loaders' background threads finish and the main looper run until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Fails with "timed out" after 1000 checks, about 10 seconds of sleeps plus idling. The
        // condition is checked before each idle, so one that already holds returns at once.
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Intent nextStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it pops, so each intent is consumed
        // exactly once.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the launcher as the user does and returns the home screen it opens, with its rows shown. */
    private HomeActivity start() throws Exception {
        APPPrepareActivity prepare = Robolectric.buildActivity(APPPrepareActivity.class).setup().get();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The prepare screen must finish once it has started HomeActivity.
        assertTrue(prepare.isFinishing());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_forecast);
        // Rows appear only after the loader delivers, so waiting for a first child avoids reading
        // an empty list.
        await(() -> list.getChildCount() > 0);
        return activity;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(HomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.recyclerview_forecast);
        // indexOf gives -1 for a missing name and getChildAt(-1) returns null, so a wrong name
        // makes the caller's click fail.
        return list.getChildAt(column(list, R.id.title).indexOf(name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the app's row on a phone and opens the DetailActivity it starts. */
    private DetailActivity details(HomeActivity home, String name) throws Exception {
        row(home, name).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().visible().get();
        // Details fill in asynchronously, so the wait ends when the name label shows the tapped
        // app.
        await(() -> name.equals(text(detail, R.id.detail_app_name)));
        return detail;
    }

    private int favFlag(String pkg) {
        // Looks up the row by package name. moveToFirst fails the test if no such row exists.
        try (Cursor c = app.getContentResolver().query(APPS, new String[]{"fav_flag"}, "pname = ?", new String[]{pkg}, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }

    @Test
    public void startListsLaunchableAppsSortedByName() throws Exception {
        RecyclerView list = start().findViewById(R.id.recyclerview_forecast);
        List<String> titles = column(list, R.id.title);
        // Sorting ignores case: lowercase alpha must come before Zeta, whereas plain code-point
        // order would put 'Z' (90) before 'a' (97).
        assertTrue(titles.indexOf("alpha") >= 0 && titles.indexOf("alpha") < titles.indexOf("Zeta"));
        assertFalse(titles.contains("Hidden"));
        int alpha = titles.indexOf("alpha");
        assertEquals("org.example.alpha", column(list, R.id.info).get(alpha));
        assertEquals("1.2", column(list, R.id.version).get(alpha));
        assertTrue(((ImageView) list.getChildAt(alpha).findViewById(R.id.image)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void tapOpensDetailsWithPermissions() throws Exception {
        DetailActivity detail = details(start(), "Zeta");
        assertEquals("org.example.zeta", text(detail, R.id.detail_package_name));
        // The android.permission. prefix is dropped (CAMERA) while other names stay whole, and
        // each name is followed by a blank line after the header.
        assertEquals("Permissions Details : \n\nCAMERA\n\norg.example.READ\n\n", text(detail, R.id.detail_app_permissions));
    }

    @Test
    public void appWithoutPermissionsShowsOnlyTheHeader() throws Exception {
        // Null requestedPermissions still yields the header alone.
        assertEquals("Permissions Details : \n\n", text(details(start(), "alpha"), R.id.detail_app_permissions));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void twoPaneShowsTappedAppBesideTheListAndItsToolbarMenuWorks() throws Exception {
        HomeActivity home = start();
        // The sw600dp qualifier is expected to make HomeActivity choose the two-pane layout, which
        // the static mTwoPane records.
        assertTrue(HomeActivity.mTwoPane);
        row(home, "Zeta").performClick();
        await(() -> "Zeta".equals(text(home, R.id.detail_app_name)));
        assertEquals("org.example.zeta", text(home, R.id.detail_package_name));
        // Clears intents from earlier steps, so nextStarted returns the settings intent.
        shadowOf(app).clearNextStartedActivities();
        Toolbar bar = home.findViewById(R.id.detail_container).findViewById(R.id.toolbar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.show_app_settings, 0));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:org.example.zeta", settings.getDataString());
    }

    @Test
    public void favouriteTogglesStoredFlagAndIconAndTellsListAndWidget() throws Exception {
        // The widget preference is switched on before the toggle, and the test then expects the
        // widget update broadcast.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.App_widget_key), true).commit();
        DetailActivity detail = details(start(), "alpha");
        ImageView icon = detail.findViewById(R.id.addto_fav_icon);
        // Reset first, so a true seen later can only come from this toggle.
        MainListFragment.isFavDataUpdate = false;
        detail.findViewById(R.id.llayout_actions).performClick();
        assertEquals(1, favFlag("org.example.alpha"));
        assertTrue(MainListFragment.isFavDataUpdate);
        // The icon changes asynchronously and is matched by the drawable resource it was created
        // from.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_grey_400_36dp);
        boolean told = false;
        // Any broadcast sent so far with ACTION_DATA_UPDATED counts.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= DetailWidgetProvider.ACTION_DATA_UPDATED.equals(sent.getAction());
        }
        assertTrue(told);
        // A second tap must restore flag 0 and the outline icon.
        detail.findViewById(R.id.llayout_actions).performClick();
        assertEquals(0, favFlag("org.example.alpha"));
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_outline_grey_400_36dp);
    }

    @Test
    public void detailMenuOpensAppAndItsSettingsAndSharesStoreLink() throws Exception {
        DetailActivity detail = details(start(), "Zeta");
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // Each menu action starts one activity, and nextStarted takes them in order.
        bar.getMenu().performIdentifierAction(R.id.open_menu, 0);
        assertEquals("org.example.zeta", nextStarted().getComponent().getPackageName());
        bar.getMenu().performIdentifierAction(R.id.show_app_settings, 0);
        assertEquals("package:org.example.zeta", nextStarted().getDataString());
        bar.getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with the store details prefix followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.play_store_details) + "org.example.zeta"));
    }

    @Test
    public void moreInfoShowsThePartsOfThatPackage() throws Exception {
        DetailActivity detail = details(start(), "Zeta");
        detail.findViewById(R.id.detail_app_click).performClick();
        Intent intent = nextStarted();
        assertEquals(AppMoreInfo.class.getName(), intent.getComponent().getClassName());
        AppMoreInfo info = Robolectric.buildActivity(AppMoreInfo.class, intent).setup().get();
        // The info text is checked by containment since it may hold more lines. The component
        // lists are exact, one entry per line.
        assertTrue(text(info, R.id.text_appinfo).contains("Package: org.example.zeta\nVersion: 3.0"));
        assertEquals("org.example.zeta.MainActivity", text(info, R.id.text_activity));
        assertEquals("org.example.zeta.SyncService", text(info, R.id.text_service));
        assertEquals("org.example.zeta.BootReceiver", text(info, R.id.text_broadcast));
        assertEquals("org.example.zeta.NotesProvider", text(info, R.id.text_provider));
        assertEquals("android.permission.CAMERA\norg.example.READ", text(info, R.id.text_permission));
    }

    @Test
    public void homeMenusRefreshAndDrawerItemsDoWhatTheySay() throws Exception {
        HomeActivity home = start();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_web_url)));
        drawer.getMenu().performIdentifierAction(R.id.menu_rate, 0);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.menu_new_updates, 0);
        assertEquals(app.getString(R.string.upd_web_url), nextStarted().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        // Refresh is expected to restart the loading screen and finish the home screen.
        assertEquals(APPPrepareActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** The platform's search service, which Robolectric lacks: an activity's searchable, or the one it names. */
    @Implements(SearchManager.class)
    public static class SystemSearch {
        /**
         * Reads the given activity's metadata. If it names a default_searchable, that name is
         * appended to the app's package name, so ".X" becomes package plus ".X", and that
         * activity's metadata is used instead.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName from) throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            ActivityInfo info = app.getPackageManager().getActivityInfo(from, PackageManager.GET_META_DATA);
            String named = info.metaData == null ? null : info.metaData.getString("android.app.default_searchable");
            if (named != null) {
                info = app.getPackageManager().getActivityInfo(new ComponentName(app, app.getPackageName() + named), PackageManager.GET_META_DATA);
            }
            // getActivityMetaData is not public API, so it is reached by reflection. It builds the
            // SearchableInfo from the chosen activity's metadata.
            return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                    ClassParameter.from(Context.class, app), ClassParameter.from(ActivityInfo.class, info), ClassParameter.from(int.class, 0));
        }
    }

    @Test
    @Config(shadows = SystemSearch.class)
    public void searchOpensTheAppSearch() throws Exception {
        HomeActivity home = start();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search dialog appears through the looper, so the looper is idled once before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The platform search dialog's SearchView has an id in the android package, looked up by
        // name because it is not in the public R.
        SearchView field = dialog.findViewById(dialog.getContext().getResources().getIdentifier("search_view", "id", "android"));
        // Submitting the query fires the ACTION_SEARCH intent checked below.
        field.setQuery("alp", true);
        Intent search = nextStarted();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("alp", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void favouriteIsKeptAcrossReload() throws Exception {
        start();
        ContentValues fav = new ContentValues();
        fav.put("fav_flag", 1);
        app.getContentResolver().update(APPS, fav, "pname = ?", new String[]{"org.example.zeta"});
        // A second prepare run reloads the app list. The favourite set directly in the provider
        // must survive, and the other rows stay 0.
        Robolectric.buildActivity(APPPrepareActivity.class).setup();
        nextStarted();
        assertEquals(1, favFlag("org.example.zeta"));
        assertEquals(0, favFlag("org.example.alpha"));
    }

    /** An app update from schema 1 keeps the stored apps and adds the new columns and file table. */
    @Test
    public void schemaUpgradeKeepsStoredApps() {
        // Builds a version-1 database by hand under the app's database name, with only the old
        // columns, before anything in this test opens the provider.
        File path = app.getDatabasePath("package_db.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE package_table (_id integer primary key autoincrement,name Text ,pname Text ,image Text ,flag Integer,delete_flag Integer)");
        old.execSQL("INSERT INTO package_table(name,pname,flag,delete_flag) VALUES ('Kept','org.example.kept',0,0)");
        old.setVersion(1);
        old.close();
        // This first query makes the provider open and upgrade the file. Reading fav_flag would
        // fail if the column were not added, and the one old row must remain.
        try (Cursor c = app.getContentResolver().query(APPS, new String[]{"name", "fav_flag"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Kept", c.getString(0));
        }
        ContentValues values = new ContentValues();
        values.put("dirName", "Music");
        // The file table exists after the upgrade, so inserting a dirName row returns a URI.
        assertNotNull(app.getContentResolver().insert(WeatherContract.WeatherEntry.CONTENT_URI_FILE, values));
    }

    @Test
    public void providerItemUriReachesOnlyItsRowInEitherTable() {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "One");
        Uri one = resolver.insert(APPS, values);
        values.put("name", "Two");
        resolver.insert(APPS, values);
        // An item URI is the table URI plus "/" and the row id.
        assertEquals(APPS + "/" + one.getLastPathSegment(), one.toString());
        try (Cursor c = resolver.query(one, new String[]{"name"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("One", c.getString(0));
        }
        values.put("name", "Uno");
        // The item URI's id is combined with the caller's selection: a selection matching only the
        // other row updates 0 rows, and one matching this row updates 1.
        assertEquals(0, resolver.update(one, values, "name = ?", new String[]{"Two"}));
        assertEquals(1, resolver.update(one, values, "name = ?", new String[]{"One"}));
        assertTrue(resolver.getType(one).startsWith("vnd.android.cursor.item/"));
        assertTrue(resolver.getType(APPS).startsWith("vnd.android.cursor.dir/"));
        values.clear();
        values.put("dirName", "Music");
        Uri file = resolver.insert(WeatherContract.WeatherEntry.CONTENT_URI_FILE, values);
        // Deleting through a file item URI removes that one row and leaves both app rows in place.
        assertEquals(1, resolver.delete(file, null, null));
        try (Cursor c = resolver.query(APPS, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
    }
}
