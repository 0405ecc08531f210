package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GridExampleFragment and passes it the directory to browse.
 * Back navigates to the parent directory while there is one.
 */
public class GridExampleActivity extends Activity {
    GridExampleFragment fragment;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968606);

        // A recreated activity keeps the restored fragment, so it is not added twice.
        fragment = (GridExampleFragment) getFragmentManager().findFragmentById(R.id.grid_container);
        if(null == fragment) {
         fragment = new GridExampleFragment();
            // Without a directory extra the fragment gets no arguments and has no current
            // directory.
            if (getIntent().hasExtra("directory")) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("SHOW",false);
                bundle.putString("directory",getIntent().getStringExtra("directory"));
                bundle.putString("extra_name",getIntent().getStringExtra("extra_name"));
                    fragment.setArguments(bundle);
            }
            getFragmentManager().beginTransaction()
                .replace(R.id.grid_container, fragment)
                .commit();
        }


    }

    @Override
    public void onBackPressed() {
        // Back walks up one level until the parent is the storage root; without a current
        // directory it leaves the screen.
        try {
            if (fragment.checkHaveParent()) {
                    fragment.manageBack();
            } else {
                super.onBackPressed();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            super.onBackPressed();
        }

    }
}
