/*
 * Dialog button listener that keeps a MainFragment reference and ignores every click, whichever
 * button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.droidtv.MainFragment;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;

    public MainDialogClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
