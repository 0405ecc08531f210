/*
 * Publishes the "PK_NAME" intent extra through a static field while this screen exists, and resets
 * it to an empty string when the screen is destroyed.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.os.Bundle;

public class tvNewDetailsActivity extends Activity {

    public static String PK_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_new_details);
        // Becomes null if the extra is absent.
        PK_NAME = getIntent().getStringExtra("PK_NAME");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PK_NAME = "";
    }
}
