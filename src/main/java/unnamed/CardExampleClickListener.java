/*
 * A click listener bound to the card example fragment. Its onClick performs no action and does not
 * use the stored fragment.
 */
package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.droidtv.files.CardExampleFragment;

public final class CardExampleClickListener implements View.OnClickListener {
    final CardExampleFragment fragment;

    public CardExampleClickListener(CardExampleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing to do on click.
    }
}
