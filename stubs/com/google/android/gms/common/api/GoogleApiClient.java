package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * The client and its two connection callbacks.
 */
public abstract class GoogleApiClient {
    /**
     * The real one declares onConnected and onConnectionSuspended.
     */
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
