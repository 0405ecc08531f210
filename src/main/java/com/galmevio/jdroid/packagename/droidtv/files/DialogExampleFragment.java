/*
 * Shows a two-choice guided step, list (id 1) or grid (id 2). The choice is saved as a mode number
 * through AppPreferences.setMode, passing the host activity, and then that activity finishes.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;

import java.util.List;

/**
 * Lets the user pick view or edit mode. The choice goes to preferences through setMode; the result
 * intent carries no data.
 */
public class DialogExampleFragment extends GuidedStepFragment {


    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(R.string.select_view_title), getString(R.string.select_view_des),
                "", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder()
                .id(1)
                .title(getString(R.string.list))
                .build());
        actions.add(new GuidedAction.Builder()
                .id(2)
                .title(getString(R.string.grid))
                .build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        // Only id 1 maps to mode 1. Every other id maps to mode 2, and in this menu the only other
        // id is the grid action.
        if(1==action.getId())
        {
            getAppPreferences().setMode(getActivity(),1);

        }else{
            getAppPreferences().setMode(getActivity(),2);
        }
        // Either choice returns RESULT_OK, so the result code cannot distinguish list from grid.
        // The selection survives only as the stored mode.
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    private FileManagerApplication getFileManagerApplication() {
        if (getActivity() == null) {
            return null;
        }

        return ((FileManagerApplication) getActivity().getApplication());
    }
    /**
     * Gives null when the fragment is detached; otherwise it gives the application's
     * AppPreferences.
     */
    private AppPreferences getAppPreferences() {
        return getFileManagerApplication() == null ? null : getFileManagerApplication().getAppPreferences();
    }
}
