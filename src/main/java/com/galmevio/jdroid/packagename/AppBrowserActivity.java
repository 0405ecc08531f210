/*
 * onCreate sets the static BACKUP_LOC before starting the task, because the extraction folder is
 * built from it. It then shows the given path as the whole screen and passes that path to
 * ApkUnzipTask. copy is the copy step of that task.
 */
package com.galmevio.jdroid.packagename;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galmevio.jdroid.packagename.files.FileUtils;

import java.io.File;
import java.io.IOException;

import unnamed.ApkUnzipTask;

/**
 * APK browser: copies the APK named by the "filePath" extra into the backup folder and extracts
 * it into BACKUP_LOC/DATA (ApkUnzipTask).
 */
public class AppBrowserActivity extends AppCompatActivity {
    /**
     * "<external storage>/<app name>", set in onCreate.
     */
    public static String BACKUP_LOC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BACKUP_LOC = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
        // mkdirs also creates any missing parent folders and does nothing when the folder already
        // exists.
        new File(BACKUP_LOC).mkdirs();
        String filePath = getIntent().getStringExtra("filePath");
        TextView pathView = new TextView(this);
        pathView.setText(filePath);
        setContentView(pathView);
        // Without the extra nothing is copied, and the screen shows an empty text.
        if (filePath != null) {
            new ApkUnzipTask(this, (byte) 0).execute(new String[]{filePath});
        }
    }

    /**
     * Copies source to target (ApkUnzipTask then renames target to zipTarget). An APK that is
     * already the target, such as a backup of the same app, is left as it is.
     */
    public void copy(File source, File target, File targetFile, File zipTarget) throws IOException {
        // Canonical paths resolve symlinks and relative parts, so two different spellings of the
        // same file still match and the file is never copied onto itself.
        if (source.getCanonicalPath().equals(targetFile.getCanonicalPath())) {
            return;
        }
        FileUtils.copyFile(source, target, null);
    }
}
