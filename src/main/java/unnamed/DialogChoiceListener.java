/*
 * Records which dialog item was tapped by writing its index into the adapter's choiceIndex field,
 * where later reads of the adapter find the selection.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmevio.jdroid.packagename.MyRecyclerAdapter;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    final MyRecyclerAdapter adapter;

    public DialogChoiceListener( MyRecyclerAdapter adapter ) {
        this.adapter = adapter;
    }

    public final void onClick( DialogInterface dialogInterface, int which ) {
        adapter.choiceIndex = which;
        new StringBuilder().append( adapter.choiceIndex );
    }
}
