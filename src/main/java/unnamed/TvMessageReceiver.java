/*
 * Receiver built around one TvActivity: each broadcast it gets hands the intent's DATA extra to
 * updateMessage. onReceive checks no action, so which broadcasts arrive depends only on the filter
 * it is registered with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galmevio.jdroid.packagename.droidtv.TvActivity;

/**
 * Forwards the "DATA" string extra of each broadcast to the activity; a missing extra arrives as
 * null.
 */
public final class TvMessageReceiver extends BroadcastReceiver {
  final TvActivity activity;

  public TvMessageReceiver(TvActivity args0) {
    activity = args0;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    String message = intent.getStringExtra("DATA");
    activity.updateMessage(message);
  }
}
