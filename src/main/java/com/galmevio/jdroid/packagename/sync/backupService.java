/*
 * Started service that hands the work to BackupAppsTask and returns START_NOT_STICKY, so the
 * system does not restart it after a kill. copyApps is the per-package step the task calls. It
 * writes into a folder named after this app on external storage, creating the folder on demand.
 */
package com.galmevio.jdroid.packagename.sync;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;

import unnamed.BackupAppsTask;

/**
 * Backs up every app of the app table: BackupAppsTask copies each APK through copyApps and
 * broadcasts the progress; the task stops the service when it ends. Started from the phone's
 * HomeActivity and from the TV's Settings row, so it finds the backup folder itself.
 */
public class backupService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; only startService reaches it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new BackupAppsTask(this, (byte) 0).execute();
        return START_NOT_STICKY;
    }

    /**
     * Copies the APK of pname to <external storage>/<app name>/<label>.apk. A package that is
     * gone or unreadable is skipped, so the other apps are still saved.
     */
    public void copyApps(String pname) {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pname, 0);
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            // The mkdirs result is ignored; when the folder is missing, copyFile throws and this
            // package is skipped.
            folder.mkdirs();
            // Names the copy after the app's label, so an existing file with that name is
            // replaced.
            FileUtils.copyFile(new File(info.sourceDir), new File(folder, info.loadLabel(pm) + ".apk"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
