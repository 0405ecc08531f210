/*
 * Extends the support-library drawer toggle so that drawer movement drives the home activity's
 * action bar and options menu. Opening the drawer, or starting to slide it open, makes the action
 * bar visible. Both opening and closing invalidate the options menu so it is rebuilt. The
 * slideOpened flag limits the slide callback to one visibility call per drag.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.galmevio.jdroid.packagename.HomeFileActivity;

public final class ActionBarToggle extends ActionBarDrawerToggle {
    /**
     * Set to true once a slide with a positive offset has shown the action bar; cleared when the
     * offset returns to zero or the drawer closes.
     */
    boolean slideOpened = false;
    final HomeFileActivity fileActivity;

    public ActionBarToggle(HomeFileActivity fileActivity,
                           Activity activity, DrawerLayout mainLayout) {
        super(activity, mainLayout, 2130837638,
                2131361991, 2131361916);

        this.fileActivity = fileActivity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fileActivity.setActionbarVisible(true);
        fileActivity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        slideOpened = false;
        super.onDrawerClosed(drawerView);
        fileActivity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // Example: offsets 0.1, 0.3 and 0.5 in one drag call setActionbarVisible only at 0.1.
        // Returning to 0 clears the flag, so the next drag calls it again.
        if (slideOffset > 0.0f && !slideOpened) {
            slideOpened = true;
            fileActivity.setActionbarVisible(true);
        } else if (slideOffset <= 0.0f) {
            slideOpened = false;
        }
    }
}
