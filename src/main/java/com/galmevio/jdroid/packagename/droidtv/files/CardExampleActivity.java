/*
 * Shows the card browse screen by loading activity_card_browse and putting a CardExampleFragment
 * into its example_browse_fragment container. showFragment swaps another fragment into that same
 * container.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.galmevio.jdroid.packagename.R;

public class CardExampleActivity extends Activity {
    public static final String EXTRA_DIR = "directory";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_browse);

        FragmentManager manager = getFragmentManager();
        // The framework restores an existing fragment when the activity is recreated, so a new one
        // is added only when the container is empty.
        if (manager.findFragmentById(R.id.example_browse_fragment) == null) {
            CardExampleFragment fragment = new CardExampleFragment();
            // Arguments are set only when the launching intent carries a directory; then they hold
            // that path and a SHOW flag of false.
            if (getIntent().hasExtra(EXTRA_DIR)) {
                Bundle args = new Bundle();
                args.putBoolean("SHOW", false);
                args.putString(EXTRA_DIR, getIntent().getStringExtra(EXTRA_DIR));
                fragment.setArguments(args);
            }
            manager.beginTransaction().replace(R.id.example_browse_fragment, fragment).commit();
        }
    }

    /**
     * The old fragment goes onto the back stack, so Back brings it back.
     */
    public void showFragment(Fragment card) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.addToBackStack(null);
        trans.replace(R.id.example_browse_fragment, card);
        trans.commit();
    }
}
