/*
 * Shows a settings screen built from Leanback guided steps, beginning with FirstStepFragment.
 * Leaving the screen, either by Back or by the Cancel action, sets PrepareActivity.isRefreshApps,
 * starts PrepareActivity and finishes this activity.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist.Guidance;
import android.support.v17.leanback.widget.GuidedAction;

import java.util.List;

/**
 * An Activity that walks the user through the app settings using GuidedStepFragments.
 */
public class GuidedStepActivity extends Activity {


    static final String TAG = GuidedStepActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first step is added only on a fresh start; after recreation the fragment manager
        // restores the existing steps, which would otherwise be stacked twice.
        if (savedInstanceState == null) {
            final FragmentManager fm = getFragmentManager();
            GuidedStepFragment.add(fm, new FirstStepFragment());
        }



    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, but the activity then leaves for PrepareActivity anyway,
        // so every Back exits the screen, even one that only pops a step.
        super.onBackPressed();
        PrepareActivity.isRefreshApps = true;
        startActivity(new Intent(GuidedStepActivity.this, PrepareActivity.class));
        finish();
        return;
    }

    public static class FirstStepFragment extends GuidedStepFragment {



        /**
         * Guidance holds a fixed title and description, the resource string as breadcrumb, and a
         * drawable icon.
         */
        @NonNull
        @Override
        public Guidance onCreateGuidance(Bundle savedInstanceState) {
            final Activity activity = getActivity();
            String title = "" + getString(2131361900);

            Drawable icon =activity.getDrawable(2130903047);


            return new Guidance("App Settings", "Description", title, icon);

        }

        @Override
        public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

            // onGuidedActionClicked dispatches on these ids, not on list positions: Cancel comes
            // last in the list but has id 1.
            actions.add(new GuidedAction.Builder()
                    .id(0L)
                    .title("Application List")
                    .description("Select one of Option")
                    .build());


            actions.add(new GuidedAction.Builder()
                    .id(2L)
                    .title("Clear favorite")
                    .description("Clear All favorite items")
                    .build());
            actions.add(new GuidedAction.Builder()
                    .id(1L)
                    .title("Cancel")
                    .description("Go back")
                    .build());


        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            // The long id is cast to int for the switch; ids 0 and 2 both push SecondStepFragment
            // on top of this step.
            switch ((int) action.getId()) {
                case 0:
                    GuidedStepFragment.add(getFragmentManager(), new SecondStepFragment());
                    break;
                case 2:
                    GuidedStepFragment.add(getFragmentManager(), new SecondStepFragment());
                    break;
                case 1:
                    // Cancel marks the app lists for refresh, then replaces this screen with
                    // PrepareActivity.
                    PrepareActivity.isRefreshApps = true;
                    startActivity(new Intent(getActivity(), PrepareActivity.class));
                    getActivity().finish();
                    break;
                default:
                    // Should not get here.
                    break;
            }
        }


    }
}
