/*
 * Robolectric tests for the backup features. They install fake packages whose APKs are real zip
 * files and list them as rows in the apps content provider. They then drive HomeActivity,
 * backupService and AppBrowserActivity and check the files written under the external-storage
 * folder named after the app. Background work runs on the calling thread and the main looper is
 * idled in fixed rounds, so results can be read right after the actions that start them. Dialog
 * text and broadcast DATA extras are the reports the tests compare.
 */
package com.galmevio.jdroid.packagename;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.databse.WeatherContract;
import com.galmevio.jdroid.packagename.sync.backupService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P7-P10: one app's backup, all apps' backup, the saved-apps list and the APK browser. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private Application app;
    /**
     * The backup folder is external storage plus the app_name string, and every expected output
     * file is looked up under it.
     */
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity or service runs, because the code under test writes into
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // AsyncTasks run inline on the thread that executes them, so backup work finishes during
        // the looper idles that follow rather than on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** An installed app whose APK is a real zip with a nested entry; returns the APK. */
    private File install(String pkg, String label, boolean withRow) throws Exception {
        // The APK lives in the cache dir, outside the backup folder, so any copy found in the
        // folder can only have come from the code under test.
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        writeApk(apk, label);
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        // Both source paths point at the same zip, so whichever one the code reads yields the same
        // bytes.
        ai.sourceDir = ai.publicSourceDir = apk.getPath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        if (withRow) {
            // Without a row the package is installed but not listed, because the list comes from
            // the provider rows.
            addRow(pkg, label);
        }
        return apk;
    }

    private static void writeApk(File apk, String text) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Two entries, one of them nested, let the extraction tests check both a root file and
            // a created subdirectory. The second entry holds the label, so each APK's content
            // differs.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("manifest".getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("res/raw/note.txt"));
            zip.write(text.getBytes("UTF-8"));
        }
    }

    private void addRow(String pkg, String label) {
        ContentValues values = new ContentValues();
        values.put("name", label);
        values.put("pname", pkg);
        values.put("image", "30");
        values.put("flag", 0);
        values.put("delete_flag", 0);
        values.put("fav_flag", 0);
        // alpha holds the label's first letter, e.g. "A" for "Alpha". The delete, favourite and
        // plain flags all start at 0.
        values.put("alpha", label.substring(0, 1));
        // Inserted through the content resolver, so the app's own provider stores it just as it
        // stores real rows.
        app.getContentResolver().insert(WeatherContract.WeatherEntry.CONTENT_URI, values);
    }

    private static void idle() throws InterruptedException {
        // 25 rounds of idling with 40 ms pauses, about one second in all, give threads the
        // executor override does not cover time to post back to the main looper.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads android.R.id.message, where an AlertDialog puts its message text. This throws if
        // the latest dialog has no such view.
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Starts backupService the way the host does and lets it run; returns the broadcast texts. */
    private List<String> runBackupService(Intent intent) throws InterruptedException {
        final List<String> messages = new ArrayList<>();
        // Registered before the service starts, so no broadcast is missed. messages keeps arrival
        // order, which the tests compare as a list.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent broadcast) {
                messages.add(broadcast.getStringExtra("DATA"));
            }
        }, new IntentFilter("android.mybroadcast.data"));
        // startCommand(0, 1) passes no flags and start id 1, as for a single start of the service.
        Robolectric.buildService(backupService.class, intent).create().startCommand(0, 1);
        idle();
        return messages;
    }

    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Taps the first row's backup icon and waits for BackupTask to ask how to keep the copy. */
    private AlertDialog backUpFirstRow() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview_forecast);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.backup_icon_item).performClick();
        // Up to 100 batches of idling, each about a second, waiting for an AlertDialog. A progress
        // dialog shown first does not end the wait.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            idle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int item) throws InterruptedException {
        // Selects the list item by position and then confirms. The idle lets the chosen action
        // finish before anything is checked.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void p7_backupIconCopiesTheApkThenZipsIt() throws Exception {
        File apk = install("org.example.alpha", "Alpha", true);
        AlertDialog choice = backUpFirstRow();
        File copy = new File(folder, "Alpha.apk");
        // Before any choice is made, the APK copy already exists and matches the source byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));

        choose(choice, 0);
        try (ZipFile zip = new ZipFile(new File(folder, "Alpha.zip"))) {
            // Entry Alpha.apk in Alpha.zip must have the copy's length, so the zip holds the whole
            // APK.
            assertEquals(copy.length(), zip.getEntry("Alpha.apk").getSize());
        }
        assertEquals("file saved at " + folder.getPath(), dialogMessage());

        // A listed app that is no longer installed: the progress dialog closes, nothing is offered.
        addRow("org.example.gone", "Gone");
        // A new HomeActivity is built so the list reloads with the added row. Gone is expected at
        // adapter position 1, after Alpha.
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.recyclerview_forecast);
        idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.backup_icon_item).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Up to 20 idle rounds for the progress dialog to close.
        for (int i = 0; i < 20 && progress.isShowing(); i++) {
            idle();
        }
        assertFalse(progress.isShowing());
        // No newer dialog appeared, so no keep-or-zip choice was offered.
        assertEquals(progress, ShadowDialog.getLatestDialog());
    }

    /** The choice DialogChoiceListener stores is the one BackupDialogListener acts on. */
    @Test
    public void keepingTheApkReportsTheFolderWithoutZipping() throws Exception {
        install("org.example.alpha", "Alpha", true);
        // Item 1 keeps the plain APK. Item 0, used in p7, zips it.
        choose(backUpFirstRow(), 1);

        assertEquals("file saved at " + folder.getPath(), dialogMessage());
        assertTrue(new File(folder, "Alpha.apk").isFile());
        assertFalse(new File(folder, "Alpha.zip").exists());
    }

    @Test
    public void p8_saveAppsBacksUpEveryAppAndEndsWithTheFolder() throws Exception {
        File alpha = install("org.example.alpha", "Alpha", true);
        install("org.example.beta", "Beta", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_save_apps));
        // The menu only starts the service. The test then runs it itself with the same intent, as
        // the host would.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(backupService.class.getName(), started.getComponent().getClassName());

        // The expected broadcasts are numbered progress lines for all but the last row, then done.
        // Two rows give only 1/2; the next test's three rows give 1/3 and 2/3.
        assertEquals(Arrays.asList("Backup Apps 1/2", "done"), runBackupService(started));
        // Alpha's copy must match its source byte for byte. For Beta, only its presence is
        // checked.
        assertArrayEquals(Files.readAllBytes(alpha.toPath()), Files.readAllBytes(new File(folder, "Alpha.apk").toPath()));
        assertTrue(new File(folder, "Beta.apk").isFile());
        assertEquals("Apps saved at:" + folder.getPath(), dialogMessage());
    }

    /** The TV starts the service with no HomeActivity; a package gone since the list was loaded is skipped. */
    @Test
    public void backupServiceSkipsAMissingPackageAndReportsInOrder() throws Exception {
        install("org.example.alpha", "Alpha", true);
        // Gone has a row but no package and lies between Alpha and Zeta. The counts therefore run
        // over three rows, while only two APKs are written.
        addRow("org.example.gone", "Gone");
        install("org.example.zeta", "Zeta", true);

        // A bare intent with no HomeActivity built, as when started from the TV side.
        assertEquals(Arrays.asList("Backup Apps 1/3", "Backup Apps 2/3", "done"),
                runBackupService(new Intent(app, backupService.class)));
        assertTrue(new File(folder, "Alpha.apk").isFile());
        assertTrue(new File(folder, "Zeta.apk").isFile());
    }

    @Test
    public void p9_savedAppsListsTheBackupFolder() throws Exception {
        // Beta is written before Alpha, so seeing Alpha.zip first shows the list comes out in name
        // order.
        folder.mkdirs();
        Files.write(new File(folder, "Beta.apk").toPath(), new byte[]{1});
        Files.write(new File(folder, "Alpha.zip").toPath(), new byte[]{2});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_saved_apps);
        Intent next = shadowOf(app).getNextStartedActivity();
        HomeFileActivity files = Robolectric.buildActivity(HomeFileActivity.class, next).setup().get();

        ListView list = (ListView) files.findViewById(R.id.file_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alpha.zip", list.getAdapter().getItem(0));
        assertEquals("Beta.apk", list.getAdapter().getItem(1));
        DrawerLayout drawer = (DrawerLayout) files.findViewById(R.id.drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // android.R.id.home is the toolbar's home button; pressing it is expected to open the
        // drawer.
        shadowOf(files).clickMenuItem(android.R.id.home);
        View decor = files.getWindow().getDecorView();
        // Five 200 ms steps, one second in all, each followed by a draw into an offscreen bitmap,
        // let the drawer's open animation advance before its visibility is checked.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void p10_appBrowserCopiesAndExtractsTheApk() throws Exception {
        // The APK sits in the cache dir and is named to the activity only through the filePath
        // extra.
        File apk = new File(app.getCacheDir(), "notes.apk");
        writeApk(apk, "Notes");
        Robolectric.buildActivity(AppBrowserActivity.class,
                new Intent(app, AppBrowserActivity.class).putExtra("filePath", apk.getPath())).setup();
        idle();

        // Expects notes.zip in the folder and the entries extracted under DATA with their nested
        // paths kept.
        assertTrue(new File(folder, "notes.zip").isFile());
        assertEquals("manifest", text(new File(folder, "DATA/AndroidManifest.xml")));
        assertEquals("Notes", text(new File(folder, "DATA/res/raw/note.txt")));
        // The source APK must still exist afterwards.
        assertTrue(apk.isFile());
    }

    /** Silent mode hands over the backup copy itself: copying it onto itself must not empty it. */
    @Test
    public void appBrowserExtractsAnApkAlreadyInTheBackupFolder() throws Exception {
        folder.mkdirs();
        // The source is already at the path a copy would target, so source and destination are the
        // same file.
        File apk = new File(folder, "Notes.apk");
        writeApk(apk, "Notes");
        Robolectric.buildActivity(AppBrowserActivity.class,
                new Intent(app, AppBrowserActivity.class).putExtra("filePath", apk.getPath())).setup();
        idle();

        // Reading the nested entry's text proves the APK was not emptied before extraction.
        assertEquals("Notes", text(new File(folder, "DATA/res/raw/note.txt")));
    }
}
