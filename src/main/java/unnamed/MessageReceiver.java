/*
 * Broadcast receiver that forwards the intent's "DATA" string extra to the home activity's
 * updateMessage. When the extra is absent, getStringExtra returns null and null is passed on.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galmevio.jdroid.packagename.HomeActivity;

public final class MessageReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    public MessageReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("DATA");
        activity.updateMessage(data);
    }
}
