package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's token-refresh service (outside code that can't be had here). The host
 * starts the app's subclass through its manifest entry (action com.google.firebase.INSTANCE_ID_EVENT);
 * each start is one token refresh: onTokenRefresh() runs, then the service stops.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread here; Firebase calls onTokenRefresh on a background thread.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
