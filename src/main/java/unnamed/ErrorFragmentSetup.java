/*
 * Swaps the loading spinner for a configured error screen on the browse error activity. run
 * removes the spinner fragment, then gives the activity's ErrorFragment an image, the network
 * error message, the default background and a button whose click removes the fragment again.
 */
package unnamed;

import android.os.Build;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.droidtv.BrowseErrorActivity;
import com.galmevio.jdroid.packagename.droidtv.ErrorFragment;

public final class ErrorFragmentSetup implements Runnable {
    final BrowseErrorActivity activity;

    public ErrorFragmentSetup(BrowseErrorActivity browseErrorActivity) {
        this.activity = browseErrorActivity;
    }

    public final void run() {
        activity.getFragmentManager().beginTransaction().remove(BrowseErrorActivity.getSpinnerFragment( activity)).commit();
        final ErrorFragment errorFragment = BrowseErrorActivity.getErrorFragment(activity);
        // The Theme-aware getDrawable overload needs API 21; below that the older call is used.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            errorFragment.setImageDrawable( errorFragment.getResources().getDrawable( 2130837685, errorFragment.getActivity().getTheme() ) );
        }
        else {
            errorFragment.setImageDrawable( errorFragment.getResources().getDrawable( 2130837685 ) );
        }

        errorFragment.setMessage( errorFragment.getResources().getString( R.string.app_network_error ) );
        errorFragment.setDefaultBackground( true );
        errorFragment.setButtonText( errorFragment.getResources().getString( R.string.error_fragment_button ) );
        // The button removes the error fragment itself, through ErrorDismissListener.
        errorFragment.setButtonClickListener( new ErrorDismissListener(errorFragment) );
    }
}
