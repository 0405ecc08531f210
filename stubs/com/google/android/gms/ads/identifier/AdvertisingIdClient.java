package com.google.android.gms.ads.identifier;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * The client holds no connection to an advertising-id service, so finish() has nothing to release.
 */
public class AdvertisingIdClient {
    /**
     * Empty here; Google's unbinds its service.
     */
    public void finish() {
    }
}
