/*
 * Hosts the media grid in the media_fragment container and passes an optional "directory" intent
 * extra on to MediaExampleFragment as its argument.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.os.Bundle;

public class MediaExampleActivity extends Activity {
    MediaExampleFragment mediaFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_example);
        // A fragment is built only when the container is empty, so a fragment restored after
        // recreation is kept rather than replaced, and mediaFragment stays null in that case.
        if (getFragmentManager().findFragmentById(R.id.media_fragment) == null) {
            mediaFragment = new MediaExampleFragment();
            if (getIntent().hasExtra("directory")) {
                Bundle bundle = new Bundle();
                bundle.putString("directory", getIntent().getStringExtra("directory"));
                mediaFragment.setArguments(bundle);
            }
            getFragmentManager().beginTransaction().replace(R.id.media_fragment, mediaFragment).commit();
        }
    }
}
