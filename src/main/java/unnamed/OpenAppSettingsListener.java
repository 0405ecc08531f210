/*
 * Dialog click listener that opens the system application-details settings screen for this app.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galmevio.jdroid.packagename.HomeActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    public OpenAppSettingsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The data URI is "package:" followed by the application's package name, which lets the
        // settings action pick this app.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
        activity.startActivity(myAppSettings);
    }
}
