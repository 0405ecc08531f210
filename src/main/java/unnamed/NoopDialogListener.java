/*
 * Dialog click listener that stores the adapter and does nothing when its button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.MyRecyclerAdapter;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    final MyRecyclerAdapter adapter;

    public NoopDialogListener(MyRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
