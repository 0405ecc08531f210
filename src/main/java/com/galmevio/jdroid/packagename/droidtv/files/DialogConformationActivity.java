/*
 * Opens the delete confirmation as a full-screen guided step inside the content view.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

/**
 * Asks to confirm a delete (DialogConformationFragment); the answer comes back as this activity's result.
 */
public class DialogConformationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only on first creation, so a restored activity does not get a second guided
            // step.
            GuidedStepFragment.addAsRoot(this, new DialogConformationFragment(), android.R.id.content);
        }
    }
}
