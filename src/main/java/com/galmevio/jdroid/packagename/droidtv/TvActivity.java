/*
 * TV entry screen that refuses to run below Lollipop. Otherwise it shows the main layout and
 * listens for the custom broadcast through TvMessageReceiver, which receives this activity.
 * updateMessage forwards text to MainFragment.
 */
package com.galmevio.jdroid.packagename.droidtv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.TvMessageReceiver;

public class TvActivity extends Activity {
    MainFragment mainFragment;
    private BroadcastReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(this, getString(R.string.text_app_name) + " TV App not supported in your device", Toast.LENGTH_LONG).show();
            // Finishes before any receiver is registered, so messageReceiver stays null and
            // onDestroy skips unregistering.
            finish();
        } else {
            setContentView(R.layout.tv_activity);
            mainFragment = (MainFragment) getFragmentManager().findFragmentById(R.id.main_fragment);
            IntentFilter filter = new IntentFilter();
            // Only broadcasts with this custom action reach TvMessageReceiver.
            filter.addAction("android.mybroadcast.data");
            messageReceiver = new TvMessageReceiver(this);
            registerReceiver(messageReceiver, filter);
        }


    }

    public void updateMessage(String message) {
        // The fragment is null when the layout holds none or when the early-exit branch ran.
        if (mainFragment != null) {
            mainFragment.updateMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            // Cleared so that the null check above skips it if this code runs again.
            messageReceiver = null;
        }
        super.onDestroy();
    }
}
