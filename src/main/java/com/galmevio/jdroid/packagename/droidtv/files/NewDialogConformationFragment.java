/*
 * Asks a yes/no question with two actions, ids 1 and 2, and finishes the host activity as soon as
 * either one is clicked.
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

import java.util.List;

/**
 * File explorer agreement (yes/no). The answer travels only as the result code: id 1 gives
 * RESULT_OK, anything else RESULT_CANCELED. Nothing is written to preferences.
 */
public class NewDialogConformationFragment extends GuidedStepFragment {

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // The title and description reuse the delete strings. The empty breadcrumb and null icon
        // leave those guidance areas blank.
        return new GuidanceStylist.Guidance(getString(R.string.delete_title), getString(R.string.delete_des),
                "", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder()
                .id(1)
                .title(getString(R.string.yes))
                .build());
        actions.add(new GuidedAction.Builder()
                .id(2)
                .title(getString(R.string.no))
                .build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        // Only id 1 confirms. The no action and any other id take the cancel branch, and both
        // branches pass an empty intent.
        if(1==action.getId()) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();

        }else{
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_CANCELED,intent);
            getActivity().finish();
        }
    }
}
