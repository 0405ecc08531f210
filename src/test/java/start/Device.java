/*
 * Builds a simulated device for the Start runners and drives the app on it; only static helpers,
 * called in the order setUp, follow, show. setUp grants permissions, registers three packages,
 * each with a file for its APK and a launcher activity, and writes a few files to external
 * storage. follow builds the launcher activity, then keeps running the main looper and building
 * each explicitly targeted activity the app starts, until one of the wanted class is up. show lays
 * the resulting window out at 1280×720, prints its visible texts and draws it into a PNG.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start on Robolectric: a device with a few installed apps and a few files,
 * the launcher started, its background work let finish, its next screens followed, the first real
 * screen printed and saved as target/<name>.png. Holds no app logic.
 */
final class Device {
    private Device() {
    }

    static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the app finds these permissions already held.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // Each registered package's sourceDir points at a real file here, so code that opens an
        // app's APK path finds one.
        File apks = new File(app.getCacheDir(), "apks");
        apks.mkdirs();
        install(apks, "org.example.notes", "Notes", "2.1", new String[]{"android.permission.INTERNET"});
        install(apks, "org.example.camera", "Camera", "5.0.3",
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        install(apks, "org.example.weather", "Weather", "1.4",
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET"});
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Documents/letter.txt"), "Dear reader");
        write(new File(root, "Music/song.mp3"), "ID3");
        write(new File(root, "Pictures/beach.jpg"), "JPEG");
        write(new File(root, "todo.txt"), "buy milk");
    }

    private static void install(File dir, String pkg, String label, String version, String[] permissions)
            throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.targetSdkVersion = 30;
        // For example org.example.notes gets <cache>/apks/org.example.notes.apk, which holds the
        // text "APK of Notes" rather than a real archive.
        ai.sourceDir = ai.publicSourceDir = new File(dir, pkg + ".apk").getPath();
        write(new File(ai.sourceDir), "APK of " + label);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = version;
        pi.versionCode = 1;
        pi.requestedPermissions = permissions;
        pi.applicationInfo = ai;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity has to be registered before its intent filter can be added, which
        // Robolectric otherwise rejects with NameNotFoundException. The MAIN/LAUNCHER filter lets
        // launcher-intent queries find the package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void write(File file, String text) throws Exception {
        // Creates any missing folders, such as Documents or Pictures, before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /** Starts the launcher and follows the activities it starts until the given screen is up. */
    static Activity follow(Class<? extends Activity> launcher, Class<? extends Activity> screen)
            throws Exception {
        Activity current = Robolectric.buildActivity(launcher).setup().get();
        // 30-second wall-clock limit. Each pass sleeps at least 100 ms in settle, so this allows
        // at most about 300 passes.
        long end = System.currentTimeMillis() + 30000;
        while (!screen.isInstance(current)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + screen.getSimpleName() + " after " + current);
            }
            settle();
            // Takes the oldest intent started since the last call. An intent without a component
            // is dropped, and the loop keeps waiting on the current activity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // Passing the intent lets the new activity read its extras through getIntent.
                current = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        // After the wanted screen appears, about two more seconds of looper runs and sleeps let
        // background work post its results before the screen is shown.
        for (int i = 0; i < 20; i++) {
            settle();
        }
        return current;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // idle only runs the main looper; the sleep gives background threads time to finish and
        // post back.
        Thread.sleep(100);
    }

    /** Prints the screen's visible texts and saves it as target/<name>.png. */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 1280×720 specs match the bitmap below, so the drawn view fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        // Runs anything that layout posted before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory.
        File png = new File("target", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
