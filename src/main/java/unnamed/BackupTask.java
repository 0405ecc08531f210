/*
 * Copies an installed app's APK into the backup folder off the UI thread and reports progress
 * through the adapter's handler. The constructor looks up the ApplicationInfo for the package name
 * and makes sure the backup directory exists. run then streams sourceDir to
 * BACKUP_LOC/<label>.apk, stores the target path and app label on the adapter, and signals the
 * handler. The constructor's lookup must finish before run, because run reads appInfo.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.galmevio.jdroid.packagename.HomeActivity;
import com.galmevio.jdroid.packagename.MyRecyclerAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BackupTask implements Runnable {
    /**
     * Points at the same path as the local file in the constructor, so both mkdir calls there
     * target one directory.
     */
    private File backupDir;
    /**
     * Reused copy buffer; its 256-byte length matches the read size used in run.
     */
    private byte[] buffer;
    ApplicationInfo appInfo;
    final MyRecyclerAdapter adapter;

    public BackupTask( MyRecyclerAdapter adapter, String packageName ) {
        super();
        this.adapter = adapter;
        backupDir = new File( HomeActivity.BACKUP_LOC );
        try {
            // For an unknown package the exception is printed and appInfo stays null, so run
            // copies nothing.
            appInfo = MyRecyclerAdapter.getPackageManager( adapter ).getApplicationInfo( packageName, 0 );
        }
        catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }
        buffer = new byte[ 256 ];
        final File file = new File( HomeActivity.BACKUP_LOC );
        // mkdir creates only the last path element, and its result is not checked.
        if ( !file.exists() ) {
            file.mkdir();
            backupDir.mkdir();
        }
        else if ( !backupDir.exists() ) {
            backupDir.mkdir();
        }
    }

    public final void run() {
        // A package that is not installed has nothing to copy; the progress dialog just closes.
        if ( appInfo == null ) {
            adapter.backupFilePath = "";
            MyRecyclerAdapter.getHandler( adapter ).sendEmptyMessage( 1 );
            return;
        }
        final String sourceDir = appInfo.sourceDir;
        // The label is loaded twice, once for fileName and once for backupAppName, so both hold
        // the same text.
        final String fileName = appInfo.loadLabel( MyRecyclerAdapter.getPackageManager( adapter ) ).toString() + ".apk";
        adapter.backupAppName = appInfo.loadLabel( MyRecyclerAdapter.getPackageManager( adapter ) ).toString();
        try {
            final BufferedInputStream bufferedInputStream = new BufferedInputStream( new FileInputStream( sourceDir ) );
            // The path is recorded only after the source opens, so a missing APK leaves
            // backupFilePath with its earlier value.
            adapter.backupFilePath = HomeActivity.BACKUP_LOC + "/" + fileName;
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream( new FileOutputStream( adapter.backupFilePath ) );
            // Each pass copies up to 256 bytes. A 600-byte APK takes reads of 256, 256 and 88,
            // then -1 ends the loop.
            while ( true ) {
                final int read = bufferedInputStream.read( buffer, 0, 256 );
                if ( read == -1 ) {
                    break;
                }
                bufferedOutputStream.write( buffer, 0, read );
            }
            bufferedOutputStream.flush();
            bufferedInputStream.close();
            bufferedOutputStream.close();

            // Message 0 with the text is sent only when the whole copy succeeded.
            final Message message = new Message();
            message.what = 0;
            message.obj = "app backed up";
            MyRecyclerAdapter.getHandler( adapter ).sendMessage( message );
        }
        catch ( FileNotFoundException e ) {
            e.printStackTrace();
        }
        catch ( IOException e2 ) {
            e2.printStackTrace();
        }

        // Reached after success and after either caught exception, so message 1 follows every copy
        // attempt.
        MyRecyclerAdapter.getHandler( adapter ).sendEmptyMessage( 1 );
    }
}
