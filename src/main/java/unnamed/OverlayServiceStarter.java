/*
 * Starts ChatHeadService from a dialog button, but only when the activity reports that neither the
 * overlay service nor the chatter service is already running.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmevio.jdroid.packagename.SettingsActivity;
import com.galmevio.jdroid.packagename.overlay.ChatHeadService;

public final class OverlayServiceStarter implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public OverlayServiceStarter( SettingsActivity activity ) {
        this.activity = activity;
    }

    public final void onClick( DialogInterface dialogInterface, int n ) {
        // Both checks must be false. If either service runs, the click does nothing and no second
        // start request is sent.
        if ( !SettingsActivity.isOverlayServiceRunning( activity ) && !SettingsActivity.isStartChatterServiceRunning( activity ) ) {
            activity.startService( new Intent( activity, ChatHeadService.class ) );
        }
    }
}
