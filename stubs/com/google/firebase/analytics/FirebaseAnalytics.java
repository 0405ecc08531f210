package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (outside code that can't be had here). The app only fetches the
 * instance at start; no events are logged, so this keeps one instance and sends nothing.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * context is ignored here; Firebase uses it to set up collection.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
