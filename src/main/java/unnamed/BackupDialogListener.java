/*
 * Dialog click listener that reads adapter.choiceIndex at click time, not at construction. A value
 * of 1 shows an alert with the backup location, 0 zips zipPath under zipName through the home
 * activity, and any other value does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.HomeActivity;
import com.galmevio.jdroid.packagename.MyRecyclerAdapter;

/**
 * Handles the backup dialog confirmation according to the adapter's choiceIndex.
 */
public final class BackupDialogListener implements DialogInterface.OnClickListener {
    final String zipPath;
    final MyRecyclerAdapter adapter;
    final String zipName;

    public BackupDialogListener(MyRecyclerAdapter adapter, String zipPath, String zipName) {
        this.adapter = adapter;
        this.zipPath = zipPath;
        this.zipName = zipName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (adapter.choiceIndex == 1) {
            // The adapter's context must be a HomeActivity, or this cast throws
            // ClassCastException.
            HomeActivity activity = (HomeActivity) MyRecyclerAdapter.getContext(adapter);
            activity.showAlert("file saved at " + HomeActivity.BACKUP_LOC);
        } else if (adapter.choiceIndex == 0) {
            HomeActivity activity = (HomeActivity) MyRecyclerAdapter.getContext(adapter);
            activity.createZIP(zipPath, zipName);
        }
    }
}
