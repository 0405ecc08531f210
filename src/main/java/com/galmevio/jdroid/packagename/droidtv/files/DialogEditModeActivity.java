/*
 * Opens the edit-mode choices as a full-screen guided step inside the content view.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

/**
 * Offers the file actions, the new folder name or the feedback text (DialogEditModeFragment); the answer comes back as this activity's result.
 */
public class DialogEditModeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only when there is no saved state, so a restore does not stack a second guided
            // step.
            GuidedStepFragment.addAsRoot(this, new DialogEditModeFragment(), android.R.id.content);
        }
    }
}
