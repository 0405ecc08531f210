/*
 * Shows a progress spinner over an error screen for three seconds, then hands control to
 * ErrorFragmentSetup, which reaches both fragments through the static getters. The two fragments
 * share the window's content view. The delay is posted on a Handler bound to the thread that runs
 * onCreate.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.ErrorFragmentSetup;

/**
 * Shows a spinner over the error fragment, then (ErrorFragmentSetup) removes the spinner and
 * fills in the error message and its button.
 */
public class BrowseErrorActivity extends Activity {
    /**
     * Milliseconds between onCreate and the run of ErrorFragmentSetup.
     */
    private static final int TIMER_DELAY = 3000;
    private ErrorFragment errorFragment;
    private SpinnerFragment spinnerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorFragment = new ErrorFragment();
        spinnerFragment = new SpinnerFragment();
        // The spinner is added second, so it draws above the error fragment in the same container.
        getFragmentManager().beginTransaction().add(android.R.id.content, errorFragment)
                .add(android.R.id.content, spinnerFragment).commit();
        new Handler().postDelayed(new ErrorFragmentSetup(this), TIMER_DELAY);
    }

    /**
     * Static accessors let code outside this class reach the private fragments once the delay has
     * passed.
     */
    public static Fragment getSpinnerFragment(BrowseErrorActivity activity) {
        return activity.spinnerFragment;
    }

    public static ErrorFragment getErrorFragment(BrowseErrorActivity activity) {
        return activity.errorFragment;
    }

    /**
     * A centred progress spinner.
     */
    public static class SpinnerFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar progressBar = new ProgressBar(container.getContext());
            // A 100 by 100 pixel box centred in the FrameLayout that android.R.id.content
            // supplies.
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(100, 100, Gravity.CENTER));
            return progressBar;
        }
    }
}
