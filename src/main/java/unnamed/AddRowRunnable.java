/*
 * Carries a fragment and a row so that the row is appended to the fragment's rows adapter only
 * when this runs on the UI thread, where adapter changes belong.
 */
package unnamed;

import android.support.v17.leanback.widget.Row;

import com.galmevio.jdroid.packagename.droidtv.files.CardExampleFragment;

/**
 * Adds a row to the file explorer's browse adapter; posted to the UI thread.
 */
public final class AddRowRunnable implements Runnable {
    final CardExampleFragment fragment;
    final Row row;

    public AddRowRunnable(CardExampleFragment fragment, Row row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void run() {
        CardExampleFragment.getRowsAdapter(fragment).add(row);
    }
}
