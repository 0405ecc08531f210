/*
 * A Leanback guided step that asks the user to confirm a delete. It shows the delete message
 * stored in app preferences and offers Yes and No actions. The choice is returned as the host
 * activity's result, after which the activity finishes.
 */
package com.galmevio.jdroid.packagename.droidtv.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist;
import android.support.v17.leanback.widget.GuidedAction;

import com.galmevio.jdroid.packagename.R;
import com.galmevio.jdroid.packagename.files.AppPreferences;
import com.galmevio.jdroid.packagename.files.FileManagerApplication;

import java.util.List;

public class DialogConformationFragment extends GuidedStepFragment {

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Reads preferences from the application object; the prompt text comes from the delete
        // message the browse fragment stores before asking for confirmation.
        AppPreferences prefs = getFileManagerApplication() == null ? null : getFileManagerApplication().getAppPreferences();

        String title = "Delete";
        String description = prefs.getDeleteMessage();
        String breadcrumb = "";
        Drawable icon = null;
        return new GuidanceStylist.Guidance(title, description, breadcrumb, icon);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        // Action ids matter: onGuidedActionClicked treats id 1 as Yes and any other id as No.
        GuidedAction yesAction = new GuidedAction.Builder()
                .id(1)
                .title(getString(R.string.message_dialog_yes))
                .build();
        actions.add(yesAction);
        GuidedAction noAction = new GuidedAction.Builder()
                .id(2)
                .title(getString(R.string.message_dialog_no))
                .build();
        actions.add(noAction);
    }
    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Only Yes returns RESULT_OK, and every other action returns RESULT_CANCELED. A caller
        // that checks for RESULT_OK, like the browse fragment's delete handling, therefore deletes
        // only after Yes.
        if (1 == action.getId()) {
            Intent data = new Intent();
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();

        } else {
            Intent data = new Intent();
            getActivity().setResult(Activity.RESULT_CANCELED, data);
            getActivity().finish();
        }
    }
    private FileManagerApplication getFileManagerApplication() {
        if (getActivity() == null)
            return null;

        return (FileManagerApplication) getActivity().getApplication();
    }
}
