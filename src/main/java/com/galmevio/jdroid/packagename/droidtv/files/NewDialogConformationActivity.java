/*
 * Opens the first-use agreement as a full-screen guided step inside the content view.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

/**
 * Asks for agreement before the file explorer opens for the first time (NewDialogConformationFragment); the answer comes back as this activity's result.
 */
public class NewDialogConformationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only on first creation, so a restored activity keeps its one guided step
            // instead of adding another.
            GuidedStepFragment.addAsRoot(this, new NewDialogConformationFragment(), android.R.id.content);
        }
    }
}
