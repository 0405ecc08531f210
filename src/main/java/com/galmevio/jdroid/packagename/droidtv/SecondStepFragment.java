/*
 * Guided step showing one disabled info row followed by three mutually exclusive listing options
 * built from parallel arrays. A click only shows a toast naming the option and stores no choice.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v17.leanback.app.GuidedStepFragment;
import android.support.v17.leanback.widget.GuidanceStylist.Guidance;
import android.support.v17.leanback.widget.GuidedAction;
import android.widget.Toast;

import java.util.List;

/**
 * GuidedStep to choose how applications are listed in the dashboard
 */
public class SecondStepFragment extends GuidedStepFragment {
    /**
     * titles, descriptions, iconResIds and defaultChecked are read by the same index, so all four
     * must keep the same length and order.
     */
    private static final String[] titles = {
            "All Apps",
            "Favorite Apps",
            "Hide System Apps"
    };

    private static final String[] descriptions = {
            "Show all apps in dashboard",
            "Show only favorite apps in dashboard",
            "Hide system apps from dashboard"
    };
    private static final int[] iconResIds = {
            R.drawable.app_category_all_apps_icon,
            R.drawable.app_category_favorite_apps_icon,
            R.drawable.app_category_hide_system_apps_icon
    };

    private static final boolean[] defaultChecked = {
            true,
            false,
            false
    };

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = getString(R.string.text_app_name);
        String breadcrumb = "" + title;
        Drawable icon = getActivity().getDrawable(R.drawable.app_category_icon);
        // Title and description are fixed text. Only the breadcrumb, which equals the app name
        // string, and the icon come from resources.
        return new Guidance("Application List", "choose your app listing", breadcrumb, icon);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // This info-only row takes position 0, which shifts every option down one place.
        actions.add(new GuidedAction.Builder()
                .title("Choose one option for application list")
                .description("")
                .multilineDescription(true)
                .infoOnly(true)
                .enabled(false)
                .build());
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            // Despite its name, this value only sets the action's icon; no action id is assigned.
            int action_id = iconResIds[i];
            Activity act = getActivity();
            String action_title = titles[i];
            String action_descript = descriptions[i];
            boolean isCheckedTrue = defaultChecked[i];
            GuidedAction action = new GuidedAction.Builder()
                    .title(action_title)
                    .description(action_descript)
                    .checkSetId(10)
                    .iconResourceId(action_id, act).build();
            action.setChecked(isCheckedTrue);
            actions.add(action);
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        int optionSelectPosition = getSelectedActionPosition();
        // Subtracts 1 for the header row: selecting position 2 gives titles[1], which shows
        // "Favorite Apps clicked".
        String message = titles[optionSelectPosition - 1] + " clicked";
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
