/*
 * Routes toolbar menu clicks for the detail fragment. The open item starts the app and the
 * settings item opens its app settings, both through static DetailFragment helpers.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galmevio.jdroid.packagename.DetailFragment;
import com.galmevio.jdroid.packagename.R;

public final class DetailMenuListener implements Toolbar.OnMenuItemClickListener {
    final DetailFragment fragment;

    public DetailMenuListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.open_menu:
                DetailFragment.startApp(fragment);
                return true;
            case R.id.show_app_settings:
                DetailFragment.openAppSettings(fragment);
                return true;
        }
        // Returning false for any other item id reports the click as unhandled.
        return false;
    }
}
