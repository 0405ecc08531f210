/*
 * Dismisses the error screen by removing its own ErrorFragment in a new fragment transaction when
 * the button is clicked.
 */
package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.droidtv.ErrorFragment;

public final class ErrorDismissListener implements View.OnClickListener {
    final ErrorFragment fragment;

    ErrorDismissListener(ErrorFragment errorFragment) {
        this.fragment = errorFragment;
    }

    public final void onClick( View view ) {
        fragment.getFragmentManager().beginTransaction().remove( fragment ).commit();
    }
}
