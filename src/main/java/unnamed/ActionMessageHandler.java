/*
 * Handler that drives the adapter's progress dialog from messages. A what value of 0 sets the
 * dialog text from msg.obj, which must be a String. A what value of 1 cancels the dialog and then
 * acts on the backup file. Other what values are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galmevio.jdroid.packagename.AppBrowserActivity;
import com.galmevio.jdroid.packagename.MyRecyclerAdapter;

import java.io.File;

public final class ActionMessageHandler extends Handler {
    final MyRecyclerAdapter adapter;

    public ActionMessageHandler(MyRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MyRecyclerAdapter.getProgressDialog().setMessage((String) msg.obj);
                break;
            case 1:
                MyRecyclerAdapter.getProgressDialog().cancel();
                // Nothing happens unless the backup file exists. With adapter.silent set, it opens
                // AppBrowserActivity with the path in the "filePath" extra; otherwise it shows the
                // adapter's single-choice dialog.
                File apkFile = new File(adapter.backupFilePath);
                if (apkFile.exists()) {
                    if (adapter.silent) {
                        Intent installer = new Intent(MyRecyclerAdapter.getContext(adapter), AppBrowserActivity.class);
                        installer.putExtra("filePath", adapter.backupFilePath);
                        MyRecyclerAdapter.getContext(adapter).startActivity(installer);
                    } else {
                        adapter.onCreateDialogSingleChoice(adapter.backupFilePath, adapter.backupAppName);
                    }
                }
                break;
        }
    }
}
