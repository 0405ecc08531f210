/*
 * Dialog click listener that keeps a home activity reference and takes no action when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.HomeActivity;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    public CloseDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
