/*
 * Opens the chooser screen by putting MainChooserFragment into the window's content view when the
 * activity is first created.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds MainChooserFragment, whose cards open the package explorer and the file explorer.
 */
public class AppChooserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the fragment manager already holds the fragment.
        if (savedInstanceState == null) {
            // replace() leaves a single chooser in the content view even if something was already
            // there.
            getFragmentManager().beginTransaction().replace(android.R.id.content, new MainChooserFragment()).commit();
        }
    }
}
