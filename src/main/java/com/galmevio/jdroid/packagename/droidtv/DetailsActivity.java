/*
 * Hosts the details fragment in the content view and forwards every activity result to whatever
 * fragment occupies that view.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * Holds VideoDetailsFragment for the modeltvApps passed under the "Movie" extra.
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only on first creation; after a restore, the fragment manager brings the
            // fragment back itself.
            getFragmentManager().beginTransaction().replace(android.R.id.content, new VideoDetailsFragment()).commit();
        }
    }

    /**
     * The purchase flow starts from this activity, so its result is handed on to the fragment's
     * billing helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity falls back to its own handling only when no fragment holds the content
        // view.
        Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
