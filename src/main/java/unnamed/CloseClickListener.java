/*
 * Closes the settings screen by finishing the activity when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.galmevio.jdroid.packagename.SettingsActivity;

public final class CloseClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    public CloseClickListener( SettingsActivity activity ) {
        this.activity = activity;
    }

    public final void onClick( View view ) {
        activity.finish();
    }
}
