/*
 * Broadcast receiver that reads the "imageUri" extra and, only while HomeActivity is in two-pane
 * mode, opens its detail view for that URI.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galmevio.jdroid.packagename.HomeActivity;

public final class ImageUriReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    public ImageUriReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that carry no extras are ignored.
        if (intent.getExtras() != null) {
            Uri uri = Uri.parse(intent.getExtras().getString("imageUri"));
            new StringBuilder("onReceive1 ").append(uri);
            if (HomeActivity.mTwoPane) {
                HomeActivity.openDetail(activity,uri);
            }
        }
    }
}
